/*
 * Turns a map viewport, zoom and optional search criteria into request parameters, kept in
 * insertion order.
 */
package ru.garnetix.common.entity.retrofit.request

import com.google.android.gms.maps.model.VisibleRegion
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Filter

class PointsRequest(
    visibleRegion: VisibleRegion,
    filter: Filter = Filter(),
    query: String? = null,
    category: Category? = null,
    zoom: Float
) : LinkedHashMap<String, String>() {

    init {
        // The south-west corner becomes lat_1/lng_1 and the north-east corner lat_2/lng_2, since
        // nearRight is the bottom-right corner and farLeft the top-left.
        put("lat_1", visibleRegion.nearRight.latitude.toString())
        put("lng_1", visibleRegion.farLeft.longitude.toString())
        put("lat_2", visibleRegion.farLeft.latitude.toString())
        put("lng_2", visibleRegion.nearRight.longitude.toString())
        put("zoom", zoom.toString())
        if (category != null) {
            put("categories[]", category.id)
        }
        // Only selected categories are numbered, so picks at list positions 2 and 5 become
        // categories[0] and categories[1].
        for ((index, item) in filter.categories.items.filter { it.selected }.withIndex()) {
            put("categories[$index]", item.id)
        }
        val all = filter.types.items.firstOrNull { it.id == "all" }
        // A type is sent only if an "all" item exists and is unselected; then the first selected
        // type is used.
        if (all != null && !all.selected) {
            filter.types.items.firstOrNull { it.selected }?.id?.let { put("type", it) }
        }
        if (query != null) {
            put("query", query)
        }
    }
}
