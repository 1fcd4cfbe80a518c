/*
 * Shows a list of warning strings in a RecyclerView, one text row per string. Assigning items
 * replaces the list and redraws every row. Each WarningViewHolder reads its text from items by
 * position when it is bound.
 */
package ru.garnetix.module.multientry.time

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.databinding.ListItemWarningBinding

class WarningAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Only assigning a new list notifies the adapter. Changes made to the current list in place do
     * not refresh it.
     */
    var items = arrayListOf<String>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_warning, parent, false)
        return WarningViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    /**
     * There are no extra rows, so an empty list shows nothing.
     */
    override fun getItemCount(): Int = items.size

    inner class WarningViewHolder(override val containerView: View) : BaseViewHolder(containerView) {

        private val binding = ListItemWarningBinding.bind(containerView)

        override fun render(pos: Int) {
            binding.warning.text = items[pos]
        }
    }
}
