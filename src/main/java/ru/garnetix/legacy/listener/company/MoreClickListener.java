/*
 * Dashboard event that reports a tap on a "more" control, with a type string.
 */
package ru.garnetix.legacy.listener.company;

import ru.garnetix.legacy.listener.dashboard.DashboardEvent;

public interface MoreClickListener extends DashboardEvent {
    void onMoreClick(String type);
}
