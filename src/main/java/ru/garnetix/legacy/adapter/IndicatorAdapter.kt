/*
 * Holders read selectedPosition from the adapter when they are bound, so changing the selection
 * only needs the old and new dots bound again, while setSize binds every dot again.
 */
package ru.garnetix.legacy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.ListItemIndicatorBinding

/**
 * Page dots for a pager: one dot per page, the one at selectedPosition highlighted.
 */
class IndicatorAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private var size = 0

    /**
     * For example, moving from 2 to 3 redraws only dots 2 and 3 and leaves the rest untouched.
     */
    var selectedPosition = 0
        set(value) {
            val previous = field
            field = value
            notifyItemChanged(previous)
            notifyItemChanged(value)
        }

    fun setSize(size: Int) {
        this.size = size
        // A new count changes the whole list, so every dot is bound again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        IndicatorHolder(ListItemIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int = size

    inner class IndicatorHolder(private val binding: ListItemIndicatorBinding) : BaseViewHolder(binding.root) {
        /**
         * Blue for the selected position, gray for every other one.
         */
        override fun render(pos: Int) {
            binding.indicatorView.setBackgroundResource(
                if (pos == selectedPosition) R.drawable.background_circle_blue else R.drawable.background_circle_gray_4
            )
        }
    }
}
