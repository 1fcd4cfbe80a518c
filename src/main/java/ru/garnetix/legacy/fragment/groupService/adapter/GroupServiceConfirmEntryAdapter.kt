/*
 * Shows the bookings awaiting confirmation as rows where the user can change the number of places,
 * delete an entry and see the running price. Row handlers write the new placeCount straight into
 * each Booking and remove deleted entries from the same list the caller assigned to items, so
 * callers read the edited state back from their own objects. Call setCurrency before rows bind,
 * because it triggers no redraw.
 */
package ru.garnetix.legacy.fragment.groupService.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.groupservice.Booking
import ru.garnetix.common.utils.AmPmUtils
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.legacy.R

class GroupServiceConfirmEntryAdapter: RecyclerView.Adapter<GroupServiceConfirmEntryAdapter.ConfirmEntryVH>(){
    /**
     * Assigning stores the caller's list itself and redraws everything. Deletes later remove from
     * that same list.
     */
    var items = mutableListOf<Booking>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * When null, prices end with the ruble sign instead of an abbreviation.
     */
    private var currency: Currency? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmEntryVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_group_service_confirm_entry, parent, false)
        return ConfirmEntryVH(view)
    }

    override fun onBindViewHolder(holder: ConfirmEntryVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Rows already on screen keep their old suffix until they are bound again or their count
     * changes.
     */
    fun setCurrency(currency: Currency?) {
        this.currency = currency
    }

    /**
     * The holder is an inner class so its listeners can use items, currency and notifyItemRemoved.
     */
    inner class ConfirmEntryVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val btnPlus = itemView.findViewById<View>(R.id.btnPlus)
        private val btnMinus = itemView.findViewById<View>(R.id.btnMinus)
        private val tvCount = itemView.findViewById<TextView>(R.id.count)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        private val tvWorkerName = itemView.findViewById<TextView>(R.id.name)
        private val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
        private val icDelete = itemView.findViewById<View>(R.id.icDelete)
        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val tvDate = itemView.findViewById<TextView>(R.id.date)
        private val tvLeftPlaces = itemView.findViewById<TextView>(R.id.tvLeftPlaces)
        private val tvResource = itemView.findViewById<TextView>(R.id.tvResource)

        fun bind(item: Booking) {
            tvTitle.text = item.name
            tvWorkerName.text = item.workerUsername
            Glide.with(itemView)
                .load(item.image)
                .apply(
                    RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCorners(Garnetix.getDimen(R.dimen.margin_4dp))
                    )
                )
                .into(image)
            tvDate.text = getDate(item)
            // The text is set even when the label is hidden.
            tvLeftPlaces.isVisible = !item.limitless()
            tvLeftPlaces.text = itemView.context.getString(R.string.left_places, getLeftPlaces(item))

            // A count of zero is stored back into the Booking as 1, so each entry starts with at
            // least one place and a nonzero price.
            if(item.placeCount == 0)
                item.placeCount = 1

            tvCount.text = item.placeCount.toString()

            if (item.resourceTitle.isNullOrEmpty()) {
                tvResource.isVisible = false
            } else {
                tvResource.isVisible = true
                tvResource.text = item.resourceTitle
            }

            setPriceText(item)

            // Listeners are set again on every bind so they refer to the row's current item.
            // Deleting is refused while only one entry remains.
            icDelete.setOnClickListener {
                if (items.size == 1) {
                    Garnetix.showToast(R.string.alert_last_session)
                    return@setOnClickListener
                }
                items.remove(item)
                // The position is read at click time because earlier removals may have shifted
                // this row.
                notifyItemRemoved(bindingAdapterPosition)
            }
            // The count never goes below 1.
            btnMinus.setOnClickListener {
                if(item.placeCount > 1) {
                    item.placeCount--
                    tvCount.text = item.placeCount.toString()
                    setPriceText(item)
                }
            }
            btnPlus.setOnClickListener {
                // Plus stops at getLeftPlaces, or for a limitless booking at a nonzero limitCount,
                // so placeCount never exceeds the remaining capacity through this button; minus
                // stops at 1.
                val canAdd = if (item.limitless()) item.limitCount == 0 || item.placeCount < item.limitCount
                    else item.placeCount < getLeftPlaces(item)
                if(canAdd) {
                    item.placeCount++
                    tvCount.text = item.placeCount.toString()
                    setPriceText(item)
                }
            }
        }

        /**
         * The price is cost cut to an Int times placeCount, with a null cost counted as 0. For
         * example, a cost of 150.7 with 3 places shows "450 ₽". A floating cost adds the from_ot
         * string in front.
         */
        private fun setPriceText(item: Booking) {
            tvPrice.text =
                if(item.costFloating==true)
                    "${Garnetix.getStr(R.string.from_ot)} ${(item.cost?.toInt() ?: 0)*item.placeCount} ${if (currency == null) "₽" else currency?.abbr}"
                else
                    "${(item.cost?.toInt() ?: 0)*item.placeCount} ${if (currency == null) "₽" else currency?.abbr}"
        }

        // Builds "<day name>, <day> <month>, <from>-<to>" from the booking's date-time strings
        private fun getDate(item: Booking): String {
            // Both time fields must split on spaces into at least two parts. The first part is a
            // dash-separated date whose third piece is the day, and the second part must have at
            // least five characters, which are taken as the time. Otherwise the indexing or
            // substring throws.
            val date = item.time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            val timeFrom = if (Garnetix.is24HourFormat()) item.time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].substring(
                0,
                5
            ) else AmPmUtils.convertToAmPm(item.time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].substring(0, 5))
            val timeTo = if (Garnetix.is24HourFormat()) item.timeTo.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].substring(
                0,
                5
            ) else AmPmUtils.convertToAmPm(item.timeTo.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].substring(0, 5))
            val dateTime = DateUtil.getMillis(date)
            // The month from the date is 1-based, so 1 is subtracted before looking up its name.
            val monthName = DateUtil.getMonth(DateUtil.getMonthFromMonthDate(date) - 1)
            return DateUtil.getDayName(DateUtil.getWeekDayFromDate(dateTime)) + ", " + date.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[2] + " " + monthName + ", " + timeFrom + "-" + timeTo
        }

        private fun getLeftPlaces(item: Booking): Int {
            // Free seats are max minus clientCount, and a nonzero limitCount caps them. For
            // example, with max 10 and clientCount 7 this gives 3, and with limitCount 2 it gives
            // 2.
            return if (item.limitCount == 0) item.max - item.clientCount else item.limitCount.coerceAtMost(item.max - item.clientCount)
        }


    }

}
