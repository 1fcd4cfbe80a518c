/*
 * Dashboard event fired with no arguments when the catalog is tapped.
 */
package ru.garnetix.legacy.listener.dashboard;

public interface CatalogClickListener extends DashboardEvent {
    void onCatalogClicked();
}
