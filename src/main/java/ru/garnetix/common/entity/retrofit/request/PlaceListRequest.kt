/*
 * Builds place-list parameters for a company, with each booking id keyed booking[index] in list
 * order.
 */
package ru.garnetix.common.entity.retrofit.request

class PlaceListRequest(company: Int, bookingIds: List<String>) : HashMap<String, String>() {
    init {
        put("company", company.toString())
        bookingIds.forEachIndexed { index, bookingId ->
            put("booking[$index]", bookingId)
        }
    }
}
