/*
 * Shows a set of prebuilt `CompanyWidget` views as list rows, one row per widget. Each position is
 * given its own view type, so `onCreateViewHolder` picks the widget by that index and uses the
 * widget itself as the row view. Binding only asks the widget to refresh itself, and activity
 * results are passed on to every widget.
 */
package ru.garnetix.module.company.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.module.company.view.CompanyWidget

class CompanyInfoAdapter : RecyclerView.Adapter<CompanyInfoAdapter.DashboardWidgetHolder>() {

    private var widgets: ArrayList<CompanyWidget<*>> = arrayListOf()

    /**
     * The getter returns the live list. The setter replaces it and redraws all rows.
     */
    var items: ArrayList<CompanyWidget<*>>
        get() = widgets
        set(items) {
            widgets = items
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardWidgetHolder {
        // `viewType` equals the position (see `getItemViewType`), so for example type 3 takes
        // `widgets[3]` as the view for row 3.
        val widget = widgets[viewType]

        (widget.parent as ViewGroup?)?.removeView(widget)
        return DashboardWidgetHolder(widget)
    }

    override fun onBindViewHolder(holder: DashboardWidgetHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return widgets.size
    }

    /**
     * Giving each position a unique type means a holder, and so a widget, is never reused for
     * another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class DashboardWidgetHolder(override val containerView: View) : BaseViewHolder(containerView) {

        /**
         * This cast always holds, because every holder is built from a widget in
         * `onCreateViewHolder`.
         */
        val widget: CompanyWidget<*> = containerView as CompanyWidget<*>

        override fun render(pos: Int) {
            widget.onBindView()
        }
    }

    fun performActivityResult(requestCode: Int, data: Intent?) {
        // Every widget receives every result with the same request code and data.
        widgets.forEach { it.onActivityResult(requestCode, data) }
    }

    fun clear() {
        // This empties the same list that `items` returns, so any caller holding that list also
        // sees it empty.
        widgets.clear()
        notifyDataSetChanged()
    }
}
