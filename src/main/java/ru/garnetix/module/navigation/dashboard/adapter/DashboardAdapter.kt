/*
 * Hosts a set of prebuilt DashboardWidget views in a RecyclerView, with one view type per
 * position. Because of that, each widget instance becomes the holder's view itself and no layout
 * is inflated. Binding only asks the widget to refresh through onBindView. Activity results are
 * forwarded to every widget with the request code and data.
 */
package ru.garnetix.module.navigation.dashboard.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.module.navigation.dashboard.view.DashboardWidget

class DashboardAdapter : RecyclerView.Adapter<DashboardAdapter.DashboardWidgetHolder>() {

    private var widgets: ArrayList<DashboardWidget<*>> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardWidgetHolder {
        // viewType equals the position (see getItemViewType), so this picks the widget for that
        // position. It is first detached from any previous parent, because a view that still has a
        // parent cannot be added to another one, for example when setItems hands in widgets
        // already shown before.
        val view = widgets[viewType]
        (view.parent as ViewGroup?)?.removeView(view)
        return DashboardWidgetHolder(view)
    }

    override fun onBindViewHolder(holder: DashboardWidgetHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return widgets.size
    }

    fun setItems(items: ArrayList<DashboardWidget<*>>) {
        widgets = items
        notifyDataSetChanged()
    }

    fun getItems() = widgets

    // Each widget is its own view type, so onCreateViewHolder can look it up by index
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class DashboardWidgetHolder(
            override val containerView: View
    ) : BaseViewHolder(containerView) {

        /**
         * The cast holds because onCreateViewHolder only ever passes a widget taken from the list.
         */
        val widget = containerView as DashboardWidget<*>

        override fun render(pos: Int) {
            widget.onBindView()
        }

    }

    fun clear() {
        widgets.clear()
        notifyDataSetChanged()
    }

    fun performActivityResult(requestCode: Int, data: Intent?) {
        widgets.forEach { it.onActivityResult(requestCode, data) }
    }

}
