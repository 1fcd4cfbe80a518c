/*
 * Lists selectable times for a TimeDialog and reports the one that is tapped. The dialog fills
 * hours, date, parentPosition and timeChooseListener before the list is shown. Each row shows its
 * entry as stored, or converted to AM/PM when Garnetix.is24HourFormat() is false. A tap sends the
 * date, the entry passed through convertFromAmPm and parentPosition to the listener, then
 * dismisses the dialog.
 */
package ru.garnetix.common.view.time

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.databinding.ListItemTimeBinding
import ru.garnetix.common.utils.AmPmUtils

class TimeAdapter(val timeDialog: TimeDialog) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Must be assigned before any row is tapped, because reading an unset lateinit throws.
     */
    lateinit var timeChooseListener: TimeChooseListener
    /**
     * Passed back unchanged as the third argument of onTimeChoose.
     */
    var parentPosition = 0
    private var hours = ArrayList<String>()
    fun getHours() = hours
    /**
     * Replaces the whole list and redraws every row.
     */
    fun setHours(hours: ArrayList<String>) {
        this.hours = hours
        notifyDataSetChanged()
    }

    lateinit var date: String

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder =
        TimeHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_time, parent, false)
        )

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }


    override fun getItemCount() = hours.size

    inner class TimeHolder(override val containerView: View) : BaseViewHolder(containerView) {
        private val binding = ListItemTimeBinding.bind(containerView)

        init {
            itemView.setOnClickListener {
                timeChooseListener.onTimeChoose(
                    date,
                    AmPmUtils.convertFromAmPm(getHours()[bindingAdapterPosition]),
                    parentPosition
                )
                timeDialog.dismiss()
            }
        }
         override fun render(pos: Int) {
            if (Garnetix.is24HourFormat()) binding.tvTime.text = getHours()[pos]
            else binding.tvTime.text =
                AmPmUtils.convertToAmPm(getHours()[pos])
         }
    }
}
