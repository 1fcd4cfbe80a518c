package ru.garnetix.legacy.listener.dashboard;

/**
 * Dashboard event carrying the company id and a token string; the catalog also reports favourite
 * taps.
 */
public interface CompanyClickListener extends DashboardEvent {
    void onCompanyClicked(int companyId, String token);

    default void onFavoriteClicked(int companyId) {
    }
}
