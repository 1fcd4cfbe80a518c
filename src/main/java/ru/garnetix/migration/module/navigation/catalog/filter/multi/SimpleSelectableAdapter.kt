/*
 * Shows every item of a FilterModel as a row with its name and a selected or empty checkbox icon,
 * for picking several filter values. The adapter loads the model's items when it is constructed.
 * Each row holder passes clicks to the supplied callback and then asks for its own row to be
 * rebound, so render reads the item's selected flag again. It also implements the sticky header
 * contract, returning a header id of -1 for every position and leaving the header bind empty.
 */
package ru.garnetix.migration.module.navigation.catalog.filter.multi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.base.adapter.RecyclerArrayAdapter
import ru.garnetix.common.base.recycler.sticky.StickyRecyclerHeadersAdapter
import ru.garnetix.common.entity.FilterModel
import ru.garnetix.common.entity.Filterable
import ru.garnetix.legacy.databinding.ListItemServiceFilterBinding
import ru.garnetix.legacy.listener.SimpleItemClickListener

class SimpleSelectableAdapter(
    val callback: SimpleItemClickListener,
    filterModel: FilterModel
) : RecyclerArrayAdapter<Filterable, BaseViewHolder>(),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    init {
        // Items are set only here, from the model passed to the constructor.
        this.setAll(filterModel.items)
    }

    inner class StringViewHolder constructor(
        override val containerView: View
    ) : BaseViewHolder(containerView), View.OnClickListener {
        private val binding = ListItemServiceFilterBinding.bind(containerView)

        init {
            containerView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            callback.onItemClick(view, bindingAdapterPosition)
            // Rebinding after the callback lets the checkbox icon show whatever selected value the
            // callback left on the item.
            notifyItemChanged(bindingAdapterPosition)
        }

        override fun render(pos: Int) {
            val servicesProvider = getItem(pos)
            binding.tvName.text = servicesProvider.value

            binding.ivCheckbox.setImageResource(
                if (servicesProvider.selected) R.drawable.ic_filter_selected
                else R.drawable.ic_filter_empty
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_service_filter,
            parent, false
        )

        return StringViewHolder(view)
    }

    /**
     * Header views reuse the row layout and StringViewHolder, and nothing binds data into them.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_service_filter,
            parent, false
        )

        return StringViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        holder.render(position)

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getHeaderId(position: Int): Long {
        return -1
    }
}
