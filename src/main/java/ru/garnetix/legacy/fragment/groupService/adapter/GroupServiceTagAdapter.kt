/*
 * Shows tags as chips and keeps the chosen ones in a set that lives across refreshes. setAll swaps
 * the list and drops from the set any tag that is no longer in it. A tap flips one tag in the set,
 * marks its chip and calls the listener with the new state. Chips with equal text share one entry
 * in the set.
 */
package ru.garnetix.legacy.fragment.groupService.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.ListItemGroupServiceTagBinding

/**
 * Tags of a group service as chips; a tap toggles the chip and reports the tag with its new state.
 */
class GroupServiceTagAdapter(private val listener: (tag: String, isSelected: Boolean) -> Unit) :
    RecyclerView.Adapter<BaseViewHolder>() {

    private var items: List<String> = ArrayList()
    private val selected = HashSet<String>()

    fun setAll(items: List<String>) {
        this.items = items
        // A tag chosen earlier stays chosen after a refresh only if the new list still has it. For
        // example, chosen {a, b} with a new list [b, c] leaves {b}.
        selected.retainAll(items.toSet())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        TagHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_group_service_tag, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int = items.size

    inner class TagHolder(override val containerView: View) : BaseViewHolder(containerView) {

        private val binding = ListItemGroupServiceTagBinding.bind(containerView)

        init {
            binding.tvTag.setOnClickListener {
                // A row without a position (-1) yields null here, and the tap does nothing.
                val tag = items.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                val isSelected = tag !in selected
                if (isSelected) selected.add(tag) else selected.remove(tag)
                // Only this chip's view changes here; render reads the same set when the row is
                // bound again.
                binding.tvTag.isSelected = isSelected
                listener(tag, isSelected)
            }
        }

        override fun render(pos: Int) {
            binding.tvTag.text = items[pos]
            binding.tvTag.isSelected = items[pos] in selected
        }
    }
}
