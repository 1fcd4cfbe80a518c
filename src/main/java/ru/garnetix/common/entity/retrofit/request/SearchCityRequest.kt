/*
 * Builds search fields for a city within a country, asking only for the first match.
 */
package ru.garnetix.common.entity.retrofit.request

class SearchCityRequest(city: String, countryIso: String) : HashMap<String, String>() {
    init {
        put("city", city)
        put("country", countryIso)
        put("limit", "1")
        put("offset", "0")
    }
}
