/*
 * Builds paging parameters plus either a city or a company filter, never both.
 */
package ru.garnetix.common.entity.retrofit.request

import java.util.LinkedHashMap

class DealsRequest(limit: Int, offset: Int, city: Int, companyId: Int) : LinkedHashMap<String, String>() {

    init {
        put("limit", limit.toString())
        put("offset", offset.toString())
        // A companyId of 0 selects the city filter.
        if (companyId == 0) {
            put("city", city.toString())
        } else {
            put("companyId", companyId.toString())
        }
    }
}
