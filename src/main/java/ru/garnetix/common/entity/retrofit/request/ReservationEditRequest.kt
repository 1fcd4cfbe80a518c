/*
 * Flattens a reservation edit into string form fields: the date with the converted time, indexed
 * entry ids and an optional worker.
 */
package ru.garnetix.common.entity.retrofit.request

import java.util.ArrayList
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.utils.AmPmUtils

class ReservationEditRequest(date: String, time: String, entries: ArrayList<Entry>, workerID: Int = 0) : HashMap<String, String>() {
    init {
        // Date and converted time are joined by a single space into one time value.
        put("time", "$date ${AmPmUtils.convertFromAmPm(time)}")
        for ((i, entry) in entries.withIndex()) put("id[$i]", entry.id.toString())
        // The default zero leaves the master field out.
        if (workerID != 0) put("master", workerID.toString())
    }
}
