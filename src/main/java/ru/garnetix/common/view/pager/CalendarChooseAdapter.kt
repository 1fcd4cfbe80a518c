/*
 * Draws one month's grid of day cells for picking a date, using the day list, month, today value,
 * calendarModel and click listener inherited from CalendarAdapter. onCreateViewHolder inflates
 * each cell, and the holder's render styles it. Days from neighbouring months are greyed out. Days
 * of the shown month are styled by whether calendarModel has an entry for them, and today's number
 * then gets the accent colour. Tapping a cell sends its date value to the listener.
 */
package ru.garnetix.common.view.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ru.garnetix.common.R
import ru.garnetix.common.base.BaseViewHolder
import ru.garnetix.common.base.getClr
import ru.garnetix.common.databinding.GridviewItemEntryDateBinding
import ru.garnetix.common.entity.CalendarModel
import ru.garnetix.common.utils.DateUtil

class CalendarChooseAdapter(
    month: Int,
    year: Int,
    startDayOfWeek: Int,
    calendarModel: CalendarModel,
    val context: Context
) :
    CalendarAdapter(month, year, startDayOfWeek, calendarModel) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return IntensityViewHolder(
            inflater.inflate(
                R.layout.gridview_item_entry_date,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.render(position)
    }

    /**
     * Holder for one day cell; its click listener is attached once, when the holder is created,
     * rather than on every bind.
     */
    inner class IntensityViewHolder(
        override val containerView: View
    ) : BaseViewHolder(containerView) {
        val binding = GridviewItemEntryDateBinding.bind(containerView)

        init {
            // layoutPosition is read at tap time, so a recycled holder reports the date it
            // currently shows, not the one it was created for.
            itemView.setOnClickListener { listener.onDateClicked(datesList[layoutPosition]) }
        }

        override fun render(pos: Int) {
            val days = datesList[pos]
            binding.dayNumber.text = DateUtil.getDayFromDate(days).toString()
            // Only days of the displayed month get full styling; leading or trailing days from
            // adjacent months get the plain background and grey text.
            if (DateUtil.getCalendarMonthFromDate(days) == month) {
                setupView(days)
            } else {
                containerView.setBackgroundColor(
                    getClr(
                        context,
                        R.color.white_or_gray_06
                    )
                )
                binding.dayNumber.setTextColor(
                    getClr(
                        context,
                        R.color.gray_2
                    )
                )
            }
        }

        /**
         * Styles a day of the shown month: days with a calendarModel entry get normal text and a
         * visible intensity marker, and other days get a grey background, grey text and no marker.
         */
        private fun setupView(date: Long) {
            val dateItem = DateUtil.createDate(date)
            if (calendarModel.containsKey(dateItem)) {
                binding.dayNumber.setTextColor(
                    getClr(
                        context,
                        R.color.black_or_white
                    )
                )
                binding.workerDayIntensity.visibility = View.VISIBLE
                containerView.setBackgroundColor(
                    getClr(
                        context,
                        R.color.white_or_gray_06
                    )
                )
            } else {
                containerView.setBackgroundColor(
                    getClr(
                        context,
                        R.color.gray_8
                    )
                )
                binding.dayNumber.setTextColor(
                    getClr(
                        context,
                        R.color.gray_4
                    )
                )
                binding.workerDayIntensity.visibility = View.GONE
            }
            // Runs after both branches, so today's accent colour overrides the text colour chosen
            // above; days outside the month never reach this check.
            if (date == today)
                binding.dayNumber.setTextColor(getClr(context, R.color.colorAccent))
        }
    }
}
