/*
 * Fills a string map from only the first entry and service list of the multi-entry, plus the
 * company id and optional worker and discount ids.
 */
package ru.garnetix.common.entity.retrofit.request

import ru.garnetix.common.entity.MultiEntry

class SimpleDatesRequest(multiEntry: MultiEntry, workerId: Int ,discountID: Int,companyId:Int) : HashMap<String, String>() {
    init {
        val entry = multiEntry.getEntryAt(0)
        val services= multiEntry.getServicesAt(0)

        put("company", companyId.toString())
        if (workerId != 0) put("master", workerId.toString())

        if (!services.isEmpty()) {
            for (i in services.indices) {
                put("service[$i]", services[i].id.toString())
            }
        }
        if (discountID != 0) {
            put("share", discountID.toString())
        }
        // A null or zero-id first entry skips the times, which go under info[i][time] matching the
        // service[i] order.
        if (entry != null && entry.id != 0L) {
            for (i in services.indices) {
                put("info[$i][time]", services[i].time.toString())
            }
        }
    }

}
