/*
 * Builds multi-entry time parameters, putting saved entry ids under records[i] and each entry's
 * services under masters[i][worker][service], where i is the entry's list position.
 */
package ru.garnetix.common.entity.retrofit.request

import ru.garnetix.common.entity.Entry

class MultiTimesRequest(entries: ArrayList<Entry>,
                        date: String,
                        company: Int, discountId: Int) : HashMap<String, String>() {
    init {
        put("company", company.toString())
        put("date", date)
        put("share", discountId.toString())
        // Entries with id 0 are skipped, so records indices can have gaps.
        entries.forEachIndexed { i, entry ->
            if (entry.id != 0L) put("records[$i]", entry.id.toString())
        }
        entries.forEachIndexed { indexEntry, entry ->
            entry.services.forEach {
                put("masters[$indexEntry][${entry.workerId}][${it.id}]", "")
            }
        }
    }
}
