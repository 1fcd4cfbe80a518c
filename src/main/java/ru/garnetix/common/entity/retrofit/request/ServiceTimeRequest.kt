/*
 * Fills a string map with a date, indexed service ids from the entry, the company id and optional
 * worker and discount ids.
 */
package ru.garnetix.common.entity.retrofit.request

import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.Service

class ServiceTimeRequest(
        date: String, entry: Entry, companyId: Int,
        workerId: Int,
        discountId: Int
) : HashMap<String, String>() {
    init {
        put("date", date)
        for ((i, service) in entry.services.withIndex()) {
            put("service[$i]", service.id.toString())
        }
        put("company", companyId.toString())
        // A zero worker or discount id means none, so its key is left out.
        if (workerId != 0) put("master", workerId.toString())
        if (discountId != 0) put("share", discountId.toString())
        // Times are sent only for an entry with a nonzero id, indexed in the same order as the
        // service[i] keys.
        if (entry.id != 0L) {
            for ((i, service) in entry.services.withIndex()) {
                put("sinfo[$i][time]", service.time.toString())
            }
        }
    }

}
