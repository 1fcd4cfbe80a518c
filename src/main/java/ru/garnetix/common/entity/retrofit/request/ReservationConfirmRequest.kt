/*
 * Flattens every entry of every multi-entry into records[id] and records[id][comment] pairs after
 * the company id, in insertion order.
 */
package ru.garnetix.common.entity.retrofit.request

import ru.garnetix.common.entity.MultiEntry

class ReservationConfirmRequest(
    multiEntries: ArrayList<MultiEntry>,
    company: Int
) : LinkedHashMap<String, String>() {

    init {
        put("company", company.toString())
        for (multi in multiEntries) {
            for (master in multi.entries) {
                // The key holds the entry id itself, so a repeated id overwrites the earlier pair.
                put("records[${master.id}]", master.id.toString())
                put("records[${master.id}][comment]", master.comment.toString())
            }
        }
    }
}
