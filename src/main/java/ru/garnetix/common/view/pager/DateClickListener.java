/*
 * Carries a clicked day's millis; CalendarView forwards it to onSelectDate.
 */
package ru.garnetix.common.view.pager;

public interface DateClickListener {
    void onDateClicked(long timeInMillis);
}
