/*
 * Callback that receives a chosen time range as two strings, plus the service and its position.
 */
package ru.garnetix.legacy.listener;

import ru.garnetix.common.entity.Service;

public interface SingleTimeChooseListener {
    void onTimeChoose(String timeFrom, String timeTo, int servicePosition, Service service);
}
