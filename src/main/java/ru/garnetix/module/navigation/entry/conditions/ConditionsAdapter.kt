/*
 * Shows a list of reservation condition items, each row with a title, a nested list of positions
 * and a description. Each part is hidden when its value is null or empty. Rows are bound by
 * position through getItem. Both diff checks use full equality, so an item with any changed field
 * counts as a different item.
 */
package ru.garnetix.module.navigation.entry.conditions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ru.garnetix.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.retrofit.response.ReservationResponse
import ru.garnetix.databinding.ListItemConditionBinding

class ConditionsAdapter : ListAdapter<ReservationResponse.Item, ConditionsAdapter.ConditionsHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionsHolder {
        return ConditionsHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_condition, parent, false))
    }

    override fun onBindViewHolder(holder: ConditionsHolder, position: Int) {
        holder.render(position)
    }

    /**
     * Each holder keeps one PositionsAdapter and reuses it for every item it is bound to.
     */
    inner class ConditionsHolder(override val containerView: View) : BaseViewHolder(containerView) {

        val binding = ListItemConditionBinding.bind(containerView)
        val adapter = PositionsAdapter()

        override fun render(pos: Int) {
            val cond = getItem(pos)
            binding.tvTitle1.isVisible = !cond.title.isNullOrEmpty()
            binding.tvTitle1.text = cond.title
            // positions
            binding.rvPositions.adapter = adapter
            // A null positions list hides the nested list, and submitList(null) on the next line
            // clears any positions left from the previous item.
            binding.rvPositions.isVisible = !cond.positions.isNullOrEmpty()
            adapter.submitList(cond.positions)
            // desc
            binding.tvDescription.isVisible = !cond.description.isNullOrEmpty()
            binding.tvDescription.text = cond.description
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ReservationResponse.Item>() {

        override fun areItemsTheSame(oldItem: ReservationResponse.Item, newItem: ReservationResponse.Item): Boolean {
            // Identity is full equality, so an edited item is treated as removed and inserted
            // rather than updated in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ReservationResponse.Item, newItem: ReservationResponse.Item): Boolean {
            return oldItem == newItem
        }
    }
}
