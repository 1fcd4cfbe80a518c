/*
 * Shows the sessions of a group service as rows and keeps the ids of the chosen ones in one list.
 * setItems and setSelectedItemIds replace that state and redraw every row. A tap in
 * EntryTimeHolder flips one id in the list, repaints only its own row and then calls the listener.
 * The list given to setSelectedItemIds is kept as it is, not copied, so taps change the caller's
 * list too, and getSelectedItemIds returns that same object. setCurrency does not redraw, so the
 * new abbreviation reaches only rows bound after it.
 */
package ru.garnetix.legacy.fragment.groupService.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.groupservice.Booking
import ru.garnetix.common.utils.AmPmUtils
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.ListItemGroupServiceEntryTimeBinding

/**
 * Sessions of one group service: time range, worker, resource and price. A tap toggles the
 * session's id in the selection and reports the session with its new state.
 */
class GroupServiceEntryTimeAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private var items: List<Booking> = ArrayList()
    private var selectedItemIds = ArrayList<String>()
    private var currency: Currency? = null
    private var listener: ((item: Booking, isSelected: Boolean) -> Unit)? = null

    fun setListener(listener: (item: Booking, isSelected: Boolean) -> Unit) {
        this.listener = listener
    }

    fun getSelectedItemIds(): ArrayList<String> = selectedItemIds

    fun setSelectedItemIds(selectedItemIds: ArrayList<String>) {
        this.selectedItemIds = selectedItemIds
        notifyDataSetChanged()
    }

    fun setCurrency(currency: Currency?) {
        this.currency = currency
    }

    fun setItems(items: List<Booking>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = EntryTimeHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_group_service_entry_time, parent, false)
    )

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int = items.size

    inner class EntryTimeHolder(override val containerView: View) : BaseViewHolder(containerView) {

        private val binding = ListItemGroupServiceEntryTimeBinding.bind(containerView)

        init {
            containerView.setOnClickListener {
                // bindingAdapterPosition is -1 for a row that is being removed or is not yet
                // bound; getOrNull turns that into null, and the tap is then ignored.
                val item = items.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                // The new state is the opposite of the current membership, and add runs only when
                // the id is absent, so taps never put an id in twice.
                val isSelected = item.id !in selectedItemIds
                if (isSelected) selectedItemIds.add(item.id) else selectedItemIds.remove(item.id)
                // Only this row is repainted here. render reads the same list, so a later rebind
                // shows the same state.
                showSelection(isSelected)
                listener?.invoke(item, isSelected)
            }
        }

        override fun render(pos: Int) {
            val item = items[pos]
            // time and timeTo come as "yyyy-MM-dd HH:mm:ss"; only the clock part is shown.
            binding.time.text = "${uiTime(item.time)}-${uiTime(item.timeTo)}"
            binding.name.text = item.workerUsername
            // A null or empty resource title hides the line; the text is still set, to null or
            // empty.
            binding.tvResource.isVisible = !item.resourceTitle.isNullOrEmpty()
            binding.tvResource.text = item.resourceTitle
            // costFloating is nullable, so only true adds the from_ot prefix. A null cost or
            // currency leaves that part empty. For example, a floating cost "1500" with abbr "RUB"
            // gives from_ot + " 1500 RUB".
            binding.price.text = (if (item.costFloating == true) Garnetix.getStr(R.string.from_ot) + " " else "") +
                    (item.cost ?: "") + " " + (currency?.abbr ?: "")
            showSelection(item.id in selectedItemIds)
        }

        private fun uiTime(dateTime: String): String {
            // For "... 09:30:00", substringAfter gives "09:30:00" and take(5) gives "09:30". A
            // string with no space is taken whole, so its first five characters are used.
            val time = dateTime.substringAfter(" ").take(5)
            return if (Garnetix.is24HourFormat()) time else AmPmUtils.convertToAmPm(time)
        }

        private fun showSelection(isSelected: Boolean) {
            containerView.setBackgroundColor(
                if (isSelected) ColorUtils.setAlphaComponent(Garnetix.getClr(R.color.colorAccent), 0x33) else Color.TRANSPARENT
            )
        }
    }
}
