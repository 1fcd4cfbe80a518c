/*
 * Builds a paged group-services query and adds the month, date and day-part filters only when they
 * are not null.
 */
package ru.garnetix.common.entity.retrofit.request

class GroupServicesRequest(
    companyId: Int,
    month: String?,
    date: String?,
    dayParts: ArrayList<String>?,
    isWeekendSelected: Boolean,
    limit: Int,
    offset: Int
) : HashMap<String, String>() {
    init {
        put("company", companyId.toString())
        month?.let { put("month", it) }
        date?.let { put("date", it) }
        // Each day part is keyed by its position, so ["a","b"] gives day_part[0]=a and
        // day_part[1]=b.
        dayParts?.run { forEachIndexed { index, it -> put("day_part[$index]", it) } }
        put("limit", limit.toString())
        put("offset", offset.toString())
        // When the flag is set, fixed day_number entries 6 and 7 are added.
        if (isWeekendSelected) {
            put("day_number[0]", "6")
            put("day_number[1]", "7")
        }
    }
}
