/*
 * Shows group services as cards, each with its own tag chips and worker photos in nested lists.
 * Each WidgetHolder builds its two inner adapters once and refills them with the bound service's
 * tags and workers, so a recycled card shows the new service. The card and its record button call
 * the same listener with the tapped view, so the caller tells them apart by that view. The
 * currency is read at bind time.
 */
package ru.garnetix.legacy.fragment.groupService.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.groupservice.GroupService
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.ListItemWidgetGroupServicesBinding

/**
 * Group services on the company page. Taps on a row and on its record button both go to listener
 * with the tapped view and the row position; the record button is hidden for a disabled service.
 */
class WidgetGroupServiceAdapter(private val listener: (View, Int) -> Unit) : RecyclerView.Adapter<BaseViewHolder>() {

    var currency: Currency? = null

    private var items: List<GroupService> = ArrayList()

    fun setAll(items: List<GroupService>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = WidgetHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_widget_group_services, parent, false)
    )

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int = items.size

    inner class WidgetHolder(override val containerView: View) : BaseViewHolder(containerView) {

        private val binding = ListItemWidgetGroupServicesBinding.bind(containerView)
        /**
         * Its listener does nothing, so a chip tap only toggles the chip's look.
         */
        private val tagAdapter = GroupServiceTagAdapter { _, _ -> }
        private val workerAdapter = GroupServiceWorkerAdapter(imagesOnly = true)

        init {
            binding.tags.adapter = tagAdapter
            binding.rvWorkers.adapter = workerAdapter
            // The position is read at tap time, not at bind time, so it follows moves of the row.
            containerView.setOnClickListener { listener(it, bindingAdapterPosition) }
            binding.btnRecord.setOnClickListener { listener(it, bindingAdapterPosition) }
        }

        override fun render(pos: Int) {
            val item = items[pos]
            bindGroupService(item, currency, binding.image, binding.tvTitle, binding.duration, binding.tvPrice)
            // The tag adapter keeps its selected set across calls. A chip chosen on one card
            // therefore stays chosen when another service with the same tag is bound to this
            // holder.
            tagAdapter.setAll(item.tags)
            // A null workers list becomes an empty one, which clears photos left from the previous
            // service.
            workerAdapter.setAll(item.workers ?: ArrayList())
            binding.btnRecord.isVisible = !item.disable
        }
    }
}
