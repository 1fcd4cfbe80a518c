/*
 * Builds paged operations parameters with the RepositoryImpl token read at construction; a null
 * token or company id becomes an empty string.
 */
package ru.garnetix.common.entity.retrofit.request

import ru.garnetix.common.data.RepositoryImpl

class OperationsRequest(limit: Int, offset: Int, companyId: String?) :
    HashMap<String, String>() {
    init {
        put("token", RepositoryImpl.getInstance().token ?: "")
        put("limit", limit.toString())
        put("offset", offset.toString())
        put("company_id", companyId ?: "")
    }
}
