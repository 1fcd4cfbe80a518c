/*
 * Booking request contract: company id, optional month, date and day parts, weekend flag and
 * service id as filters.
 */
package ru.garnetix.legacy.fragment.groupService.entryTime

interface GroupServiceEntryTimeVMInterface {
    fun getServiceBookings(
        companyId: Int,
        month: String?,
        date: String?,
        dayParts: ArrayList<String>?,
        isWeekendSelected: Boolean,
        serviceId: String?,
    )
}
