package ru.garnetix.legacy.fragment.groupService.confirmGroupServiceEntry

/**
 * Contract for loading bookings with place counts and confirming them for one company.
 */
internal interface ConfirmGroupServiceEntryVMInterface {

    /** Брони группы услуг с количеством мест */
    fun getPlaceList(companyId: Int, bookingIds: List<String>)

    /** Подтверждение записи группы услуг */
    fun confirmGroupBooking(companyId: Int, bookings: Map<String, Int>)
}
