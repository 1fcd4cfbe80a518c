package ru.garnetix.legacy.listener.dashboard;

/**
 * Dashboard event carrying the company id and a token string.
 */
public interface CompanyClickListener extends DashboardEvent {
    void onCompanyClicked(int companyId, String token);
}
