/*
 * Lists group services by name, and each row holds a nested adapter with that service's bookable
 * times. Every nested adapter receives the outer selectedItemIds list when its holder is created.
 * After any click in any row, the nested adapter's selected ids go to the callback.
 */
package ru.garnetix.legacy.fragment.groupService.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.groupservice.ServiceBooking
import ru.garnetix.legacy.R

class GroupServiceEntryAdapter(var callback: ItemClickListener? = null): RecyclerView.Adapter<GroupServiceEntryAdapter.EntryVH>() {
    /**
     * This list goes to each inner adapter in its holder's init, so holders created before a
     * reassignment keep the earlier list.
     */
    var selectedItemIds: ArrayList<String> = arrayListOf()
    private var items: List<ServiceBooking> = mutableListOf()
    private var currency: Currency? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_group_service_entry, parent, false)
        return EntryVH(view)
    }

    override fun onBindViewHolder(holder: EntryVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Null becomes an empty list. Any call redraws every row.
     */
    fun setItems(items: List<ServiceBooking>?) {
        this.items = items ?: arrayListOf()
        notifyDataSetChanged()
    }

    /**
     * This takes effect only when rows are bound again.
     */
    fun setCurrency(currency: Currency?) {
        this.currency = currency
    }

    inner class EntryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle = itemView.findViewById<TextView>(R.id.title)
        /**
         * Each holder keeps a single inner adapter across rebinds, and bind only changes its
         * currency and items.
         */
        private var entryTimeAdapter = GroupServiceEntryTimeAdapter()
        init {
            val rvEntryTime = itemView.findViewById<RecyclerView>(R.id.rvEntryTime)
            // Every row's inner adapter shares selectedItemIds, so each click reports the
            // selection across all service rows.
            entryTimeAdapter.setListener { _, _ -> callback?.onServiceBookingClick(entryTimeAdapter.getSelectedItemIds()) }
            entryTimeAdapter.setSelectedItemIds(selectedItemIds)
            rvEntryTime.adapter = entryTimeAdapter
        }

        fun bind(item: ServiceBooking) {
            tvTitle.text = item.name
            entryTimeAdapter.setCurrency(currency)
            // Null bookings show an empty time list.
            entryTimeAdapter.setItems(item.bookings ?: arrayListOf())
        }

    }

    interface ItemClickListener {
        fun onServiceBookingClick(selectedItemIds: ArrayList<String>)
    }
}
