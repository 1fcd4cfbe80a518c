/*
 * Builds a string map of the company id, the discount id as "share", and each service id as id[0],
 * id[1] and so on.
 */
package ru.garnetix.common.entity.retrofit.request

import ru.garnetix.common.entity.Service

class ServiceInfoRequest(company: Int, discount: Int, services: ArrayList<Service>) : HashMap<String, String>() {
    init {
        put("company", company.toString())
        put("share", discount.toString())
        for ((i,service) in services.withIndex()) {
            put("id[$i]", service.id.toString())
        }
    }

}
