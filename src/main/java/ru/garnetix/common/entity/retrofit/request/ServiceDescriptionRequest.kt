/*
 * Builds the two fields that name one service within a company for a description lookup.
 */
package ru.garnetix.common.entity.retrofit.request

class ServiceDescriptionRequest(serviceId: Int, companyId: Int) : HashMap<String, String>() {
    init {
        put("company", companyId.toString())
        put("id", serviceId.toString())
    }
}
