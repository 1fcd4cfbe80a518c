/*
 * Callback that receives the tapped view, the chosen time string and a service id.
 */
package ru.garnetix.legacy.listener;

import android.view.View;

public interface TimeSelectListener {
    void onTimeSelected(View view, String time, int serviceId);
}
