/*
 * Dashboard event that reports a tapped link as a string.
 */
package ru.garnetix.legacy.listener.company;

import ru.garnetix.legacy.listener.dashboard.DashboardEvent;

public interface LinkClickListener extends DashboardEvent {
    void onLinkClicked(String link);
}
