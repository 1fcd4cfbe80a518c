/*
 * Dashboard event that reports an item tap by its position and name.
 */
package ru.garnetix.legacy.listener.company;

import ru.garnetix.legacy.listener.dashboard.DashboardEvent;

public interface ItemClickListener extends DashboardEvent {
    void onItemClicked(int position, String name);
}
