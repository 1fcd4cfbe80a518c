/*
 * Declares the view model's single call for one page of group services with the current filters.
 */
package ru.garnetix.legacy.fragment.groupService.groupServices

interface GroupServicesVMInterface {
    fun getServices(
        companyId: Int,
        month: String?,
        date: String?,
        dayParts: ArrayList<String>,
        isWeekendSelected: Boolean,
        limit: Int,
        offset: Int
    )
}
