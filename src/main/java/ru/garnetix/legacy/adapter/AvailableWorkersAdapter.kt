/*
 * Shows a list of workers, each row with the worker's avatar, name, service price and duration,
 * and a time picker filled from that worker's available times. The caller supplies rows through
 * setWorkerTimes, which redraws every row. setCheckedDate and setDiscountId only store values that
 * render reads, so they reach a row only when it is next bound and should be set before
 * setWorkerTimes. When a time is picked in a row's MultiEntryTimeView, the holder adds that
 * worker's id and service and passes everything to the callback.
 */
package ru.garnetix.legacy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.retrofit.response.ServiceTimeResponse
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.view.time.MultiEntryTimeView
import ru.garnetix.common.view.time.TimeChooseListener
import ru.garnetix.legacy.R
import ru.garnetix.legacy.listener.SingleTimeChooseListener

class AvailableWorkersAdapter(val callback: SingleTimeChooseListener) : RecyclerView.Adapter<BaseViewHolder>() {
    private var workerTimes = ArrayList<ServiceTimeResponse.WorkerTime>()
    /**
     * Passed unchanged, null included, to each row's time view as its date.
     */
    private var checkedDate: String? = null
    /**
     * Defaults to 0 until setDiscountId is called, and is passed to every row's time view.
     */
    private var discountId = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_worker_with_time, viewGroup, false)
        return ViewHolderAvailableWorker(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    override fun getItemCount(): Int {
        return workerTimes.size
    }

    fun setWorkerTimes(workerTimeList: ArrayList<ServiceTimeResponse.WorkerTime>) {
        // Keeps the caller's list itself rather than a copy, and notifyDataSetChanged rebinds all
        // rows so each re-reads the date and discount.
        workerTimes = workerTimeList
        notifyDataSetChanged()
    }

    fun setCheckedDate(checkedDate: String?) {
        // No refresh here, so rows already on screen keep the old date until they are rebound.
        this.checkedDate = checkedDate
    }

    fun setDiscountId(discountId: Int) {
        this.discountId = discountId
    }

    inner class ViewHolderAvailableWorker(override val containerView: View) : BaseViewHolder(containerView),
        TimeChooseListener {

        private val workerIcon: ImageView = itemView.findViewById(R.id.worker_icon)
        private val oldPriceArea: RelativeLayout = itemView.findViewById(R.id.old_cost_area)
        private val oldPriceText: TextView = itemView.findViewById(R.id.old_cost)
        private val cost: TextView = itemView.findViewById(R.id.service_cost)
        private val time: TextView = itemView.findViewById(R.id.service_time)
        private val workerName: TextView = itemView.findViewById(R.id.tvWorkerName)
        private val timeView: MultiEntryTimeView = itemView.findViewById(R.id.time_view)

        init {
            // Registered once per holder because holders are reused across rows, while everything
            // row-specific is set again in render.
            timeView.setTimeChooseListener(this)
        }

        override fun render(pos: Int) {
            val time = workerTimes[pos]
            // Price, duration and old-price fields are only updated when the worker has service
            // info.
            time.serviceInfo?.let {
                setupItem(it)
            }
            Glide.with(itemView.context)
                .load(time.employeeInfo.image?.small).apply(RequestOptions.circleCropTransform()).into(workerIcon)

            workerName.text = time.employeeInfo.name

            timeView.setDate(checkedDate)
            timeView.setDiffTime(true)
            timeView.setEntryPosition(pos)
            timeView.parseDates(time.time)

            timeView.setDiscountId(discountId)
        }

        private fun setupItem(model: Service) {
            // A discounted service shows discountPrice with the original price in the visible
            // old-price area, while a plain service shows price and hides that area.
            if (model.hasDiscount()) {
                setupDiscountService(model)
            } else {
                setupService(model)
            }
        }

        private fun setupDiscountService(model: Service) {
            time.text = DateUtil.getUiTime(model.time, true)
            // Floating prices get the from_ot string and a space in front: with floating true and
            // discountPrice "500", the text is that string followed by " 500".
            cost.text =
                if (model.floating) Garnetix.getStr(R.string.from_ot) + " " + model.discountPrice else model.discountPrice

            oldPriceText.text =
                if (model.floating) Garnetix.getStr(R.string.from_ot) + " " + model.price else model.price

            // Set explicitly because a reused holder may still have the area hidden from a
            // plain-service row.
            oldPriceArea.visibility = View.VISIBLE
        }

        private fun setupService(model: Service) {
            cost.text = if (model.floating) Garnetix.getStr(R.string.from_ot) + " " + model.price else model.price

            time.text = DateUtil.getUiTime(model.time, true)

            // GONE removes the old-price area from the layout, not just from view.
            oldPriceArea.visibility = View.GONE
        }

        override fun onHeaderClicked(position: Int) {
        }

        /**
         * Looks up the worker by bindingAdapterPosition, the row this holder is bound to now, and
         * ignores the position argument. The chosen row must have serviceInfo, or the !! throws a
         * NullPointerException.
         */
        override fun onTimeChoose(date: String, time: String, position: Int) {
            callback.onTimeChoose(
                date,
                time,
                workerTimes[bindingAdapterPosition].employeeInfo.id,
                workerTimes[bindingAdapterPosition].serviceInfo!!
            )
        }

        override fun onAddClicked(adapterPosition: Int) {
        }

        override fun onDeleteClicked(position: Int) {
        }
    }
}
