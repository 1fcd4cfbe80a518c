/*
 * Builds parameters with the company id and each given id in list order as id[0], id[1], and so
 * on.
 */
package ru.garnetix.common.entity.retrofit.request

class ReservationCancelRequest(
    ids: ArrayList<Long>,
    company: Int
) : HashMap<String, String>() {

    init {
        put("company", company.toString())
        for ((index, item) in ids.withIndex()) {
            put("id[$index]", item.toString())
        }
    }
}
