/*
 * Builds paging fields for fetching reviews; every request also carries the same fixed version
 * value.
 */
package ru.garnetix.common.entity.retrofit.request

class ReviewsRequest(limit: Int, offset: Int) : HashMap<String, String>() {
    init {
        put("limit", limit.toString())
        put("offset", offset.toString())
        put("version", "160")
    }
}
