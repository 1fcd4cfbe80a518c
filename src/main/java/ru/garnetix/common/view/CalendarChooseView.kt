package ru.garnetix.common.view

import android.content.Context
import android.util.AttributeSet
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.view.pager.CalendarAdapter
import ru.garnetix.common.view.pager.CalendarChooseAdapter
import ru.garnetix.common.view.pager.CalendarView
import ru.garnetix.common.view.pager.WeekAdapter

/**
 * Month calendar for picking a day: the dates in the model are shown as available, the others
 * greyed. setCustomWidth sizes the weekday row to a given width, such as a dialog's, from the next
 * refreshView on.
 */
class CalendarChooseView(context: Context, attrs: AttributeSet?) : CalendarView(context, attrs) {

    /**
     * This is read only when createAdapter() builds a WeekAdapter, so a change takes effect on the
     * next adapter.
     */
    private var customWidth = DEFAULT_WIDTH

    /**
     * The month passed here is zero-based, as Calendar.MONTH.
     */
    override fun createCalendarAdapter(time: Long): CalendarAdapter = CalendarChooseAdapter(
        DateUtil.getCalendarMonthFromDate(time),
        DateUtil.getYearFromDate(time),
        startDayOfWeek,
        model,
        context
    )

    override fun createAdapter(): WeekAdapter = WeekAdapter(startDayOfWeek, customWidth)

    fun setCustomWidth(width: Int) {
        customWidth = width
    }
}
