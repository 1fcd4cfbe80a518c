/*
 * Shows the positions of one condition row, each as two lines of text. The first line and the
 * divider are hidden together when the first line is null or empty, while the second line is
 * always shown. Rows are bound by position through getItem. Both diff checks use full equality, so
 * any changed field makes a position count as a new item.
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
import ru.garnetix.databinding.ListItemPositionBinding

class PositionsAdapter : ListAdapter<ReservationResponse.Position, PositionsAdapter.PositionHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionHolder {
        return PositionHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_position, parent, false))
    }

    override fun onBindViewHolder(holder: PositionHolder, position: Int) {
        holder.render(position)
    }

    inner class PositionHolder(override val containerView: View) : BaseViewHolder(containerView) {
        val binding = ListItemPositionBinding.bind(containerView)

        override fun render(pos: Int) {
            val position = getItem(pos)
            binding.tvLine1.isVisible = !position.line1.isNullOrEmpty()
            // The divider follows the first line, so it is never shown without it.
            binding.tvDivider.isVisible = !position.line1.isNullOrEmpty()
            binding.tvLine1.text = position.line1
            // A null second line leaves the text view empty but still visible.
            binding.tvLine2.text = position.line2
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ReservationResponse.Position>() {

        override fun areItemsTheSame(oldItem: ReservationResponse.Position, newItem: ReservationResponse.Position): Boolean {
            // Full equality as identity means an edited position is removed and reinserted instead
            // of being rebound in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ReservationResponse.Position, newItem: ReservationResponse.Position): Boolean {
            return oldItem == newItem
        }
    }
}
