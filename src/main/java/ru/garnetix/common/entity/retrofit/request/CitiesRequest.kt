/*
 * Requests cities for a country ISO code, always with city_type set to int.
 */
package ru.garnetix.common.entity.retrofit.request

import androidx.annotation.Keep

@Keep
class CitiesRequest(iso: String) : HashMap<String, String>() {

    init {
        put("country", iso)
        put("city_type", "int")
    }

}
