/*
 * Dashboard event that receives the CompanyShort behind a tapped entry.
 */
package ru.garnetix.legacy.listener.dashboard;

import ru.garnetix.common.entity.retrofit.response.CompanyShort;

public interface EntryClickListener extends DashboardEvent {
    void onEntryClickListener(CompanyShort companyShort);
}
