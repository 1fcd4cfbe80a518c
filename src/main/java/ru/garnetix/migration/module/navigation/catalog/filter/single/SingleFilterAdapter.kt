/*
 * Lists filter values for a single choice, with each row showing the value's text and a check icon
 * only when that value is selected. Replacing items refreshes the whole list. A row tap forwards
 * its view and adapter position to the callback. The adapter does not change the selection itself,
 * so the callback must change flags and then reassign items or notify the adapter.
 */
package ru.garnetix.migration.module.navigation.catalog.filter.single

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Filterable
import ru.garnetix.databinding.ListItemFilterSingleBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class SingleFilterAdapter constructor(
    val callback: SimpleItemClickListener
) : RecyclerView.Adapter<BaseViewHolder>() {

    var items: ArrayList<out Filterable> = ArrayList()
        set(value) {
            field = value
            // Every assignment redraws all rows, since no per-item change is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_item_filter_single, parent, false)

        return SingleHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        holder.render(position)

    override fun getItemCount() = items.size

    inner class SingleHolder(override val containerView: View) : BaseViewHolder(containerView),
        View.OnClickListener {
        private val binding = ListItemFilterSingleBinding.bind(containerView)
        override fun render(pos: Int) {
            binding.tvName.text = items[pos].value
            // GONE rather than INVISIBLE, so unselected rows reserve no space for the icon.
            binding.ivCheck.visibility = if (items[pos].selected) View.VISIBLE else View.GONE
        }

        init {
            containerView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            callback.onItemClick(view, bindingAdapterPosition)
        }
    }
}
