/*
 * Builds form parameters from company ids keyed by their list position, with optional paging and
 * the repository's last known coordinates added as lat and lng.
 */
package ru.garnetix.common.entity.retrofit.request

import com.google.android.gms.maps.model.LatLng
import java.util.LinkedHashMap
import ru.garnetix.common.data.RepositoryImpl

class CompaniesRequest(companies: List<Int>, limit: Int = 0, offset: Int = 0) : LinkedHashMap<String, String>() {
    init {
        for ((i, company) in companies.withIndex())
            put("companies[$i]", company.toString())
        // A limit of 0 means no paging, so offset is dropped along with it.
        if (limit != 0) {
            put("limit", limit.toString())
            put("offset", offset.toString())
        }
        RepositoryImpl.getInstance().lastGeoPoint.also { point: LatLng ->
            put("lat", point.latitude.toString())
            put("lng", point.longitude.toString())
        }
    }
}
