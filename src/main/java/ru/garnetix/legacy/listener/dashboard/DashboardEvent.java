/*
 * Marker interface for dashboard callbacks; BannerWidget picks its listeners from the event list
 * with instanceof.
 */
package ru.garnetix.legacy.listener.dashboard;

public interface DashboardEvent {
}
