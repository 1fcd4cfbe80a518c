/*
 * Receives the picked date's millis and each newly shown month and year.
 */
package ru.garnetix.common.view.pager;

public interface CalendarListener {
    void onSelectDate(long selectDate);

    void onChangeMonth(int month, int year);
}
