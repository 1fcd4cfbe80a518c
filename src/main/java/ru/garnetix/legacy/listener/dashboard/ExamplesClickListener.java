/*
 * Dashboard event fired when the examples control is tapped.
 */
package ru.garnetix.legacy.listener.dashboard;

public interface ExamplesClickListener extends DashboardEvent {
    void onExamplesClick();
}
