/*
 * Builds insertion-ordered reservation parameters in three shapes: a multi-entry booking, a
 * single-entry booking, or a company with an optional record. Selected services become
 * masters[group][worker][service] keys, and the time goes through AmPmUtils before it is joined to
 * the date.
 */
package ru.garnetix.common.entity.retrofit.request

import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.MultiEntry
import ru.garnetix.common.utils.AmPmUtils

class MultiReservationRequest : LinkedHashMap<String, String> {

    constructor(multiEntry: MultiEntry,
                date: String, time: String,
                company: Int, discountId: Int) : super() {
        put("date", "$date ${AmPmUtils.convertFromAmPm(time)}")
        put("company", company.toString())
        put("share", discountId.toString())
        // The group index grows only when the worker differs from the previous entry's: workers
        // 5,5,7 give groups 0,0,1, while 5,7,5 give 0,1,2.
        var indexMaster = 0
        // Needs at least one entry, since an empty list throws here.
        var firstSetMaster = multiEntry.entries[0].workerId
        multiEntry.entries.forEach { entry ->
            if (firstSetMaster != entry.workerId) indexMaster++
            entry.services.forEach {
                put("masters[$indexMaster][${entry.workerId}][${it.id}]", "")
            }
            firstSetMaster = entry.workerId
        }
    }

    constructor(entry: Entry,
                date: String, time: String,
                company: Int, discountID: Int) : super() {
        put("company", company.toString())
        put("share", discountID.toString())
        put("dates[0][${entry.workerId}]", "$date ${AmPmUtils.convertFromAmPm(time)}")
        entry.services.forEach {
            put("masters[0][${entry.workerId}][${it.id}]", "")
        }
    }

    constructor(company: Int, recordId: Long = 0) : super() {
        put("company", company.toString())
        put("v", "3")
        // Zero, the default, leaves out the record key.
        if (recordId != 0L) put("record", recordId.toString())
    }
}
