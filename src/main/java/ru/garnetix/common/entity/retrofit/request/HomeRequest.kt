/*
 * Builds the city and coordinate parameters, using the given point or, when it is null, the
 * repository's last geo point.
 */
package ru.garnetix.common.entity.retrofit.request

import com.google.android.gms.maps.model.LatLng
import ru.garnetix.common.data.RepositoryImpl

class HomeRequest(latLng: LatLng?) : HashMap<String, String?>() {
    init {
        val point = latLng ?: RepositoryImpl.instance.lastGeoPoint
        put("city_id", RepositoryImpl.instance.city.id.toString())
        put("lat", point.latitude.toString())
        put("lng", point.longitude.toString())
    }
}
