/*
 * Builds a paged versions query with fixed platform and app_id values and adds version only when
 * it is not null.
 */
package ru.garnetix.common.entity.retrofit.request

class HistoryVersionsRequest(limit: Int, offset: Int, version: String?) : HashMap<String, String?>() {

    init {
        put("platform", "android")
        put("app_id", "2")
        version?.let { put("version", it) }
        put("limit", limit.toString())
        put("offset", offset.toString())
    }
}
