/*
 * Dashboard event that receives a tapped banner's link; BannerWidget never passes null.
 */
package ru.garnetix.legacy.listener.dashboard;

public interface BannerClickListener extends DashboardEvent {
    void onBannerClick(String link);
}
