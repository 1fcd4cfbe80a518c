/*
 * Turns booking entries into bookings[key] fields and cuts each number to an Int, so 2.7 is sent
 * as 2.
 */
package ru.garnetix.common.entity.retrofit.request

class GroupConfirmRequest(bookingFields: Map<*, *>) : HashMap<String, String>() {
    init {
        for ((key, value) in bookingFields) // для группового резерва
            put("bookings[${key as String}]", (value as Number).toInt().toString())
    }
}
