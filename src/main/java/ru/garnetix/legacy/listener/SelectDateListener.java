/*
 * Callback that receives a chosen date as a long value.
 */
package ru.garnetix.legacy.listener;

public interface SelectDateListener {
    void onSelectDate(long date);
}
