/*
 * Builds filter fields for querying a company's service bookings; a null or false filter is left
 * out.
 */
package ru.garnetix.common.entity.retrofit.request

import java.util.ArrayList

class ServiceBookingsRequest(companyId: Int, month: String?, date: String?, dayParts: ArrayList<String>?, isWeekendSelected: Boolean, serviceId: String?) : HashMap<String, String>() {
    init {
        put("company", companyId.toString())
        // The month is sent only when one is given.
        month?.let { put("month", it) }
        date?.let { put("date", date) }
        // Each day part becomes an indexed key, such as day_part[0].
        dayParts?.forEachIndexed { i, s -> put("day_part[$i]", s) }
        if (isWeekendSelected) {
            // When the weekend is selected, the fixed values six and seven are sent as two indexed
            // day numbers.
            put("day_number[0]", "6")
            put("day_number[1]", "7")
        }
        serviceId?.let { put("service", it) }
    }
}
