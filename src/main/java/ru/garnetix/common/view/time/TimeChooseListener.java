/*
 * Callbacks for a chosen date and time and for per-position row actions.
 */
package ru.garnetix.common.view.time;

public interface TimeChooseListener {
    void onTimeChoose(String date, String time, int position);

    void onDeleteClicked(int position);

    void onAddClicked(int position);

    void onHeaderClicked(int position);
}
