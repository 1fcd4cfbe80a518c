/*
 * Builds the query map for a paged examples request from paging, company, the favorites flag as 1
 * or 0, and a city.
 */
package ru.garnetix.common.entity.retrofit.request

import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.utils.Paging

class ExamplesRequest(paging: Paging, company: Int, favorite: Boolean) : HashMap<String, String>() {
    init {
        put("offset", paging.offset.toString())
        put("company_id", company.toString())
        put("limit", paging.limit.toString())
        put("favorites", if (favorite) "1" else "0")
        // The city comes from the shared repository instance, not from a constructor argument.
        put("city_id", RepositoryImpl.instance.city.id.toString())
    }
}
