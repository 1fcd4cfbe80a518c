/*
 * Builds form parameters from a company and a share id, adding saved entry ids and a key per
 * entry's worker and service.
 */
package ru.garnetix.common.entity.retrofit.request

import ru.garnetix.common.entity.Entry

class DatesRequest(entries: ArrayList<Entry>, company: Int, discountId: Int) : HashMap<String, String>() {

    init {
        put("company", company.toString())
        put("share", discountId.toString())
        for ((index, entry) in entries.withIndex()) {
            // Entries with id 0 are skipped, so record indices can have gaps.
            if (entry.id != 0L) {
                put("records[$index]", entry.id.toString())
            }
        }
        for ((index, entry) in entries.withIndex()) {
            for (service in entry.services) {
                put("masters[$index][${entry.workerId}][${service.id}]", "")
            }
        }
    }
}
