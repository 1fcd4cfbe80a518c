/*
 * Assembles the query map for one catalog page from paging values, a Filter, an optional category
 * and search text, plus the country and last location read from the RepositoryImpl singleton. Only
 * selected filter items are sent, with list filters as indexed keys.
 */
package ru.garnetix.common.entity.retrofit.request

import androidx.annotation.Keep
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Filter

@Keep
class CatalogRequest(
    val limit: Int = 50,
    val offset: Int = 0,
    val filter: Filter = Filter(),
    val category: Category? = null,
    val query: String? = null,
    val cityId: Int = RepositoryImpl.instance.city.id
) : HashMap<String, String?>() {

    init {
        put("city_id", cityId.toString())
        put("country", RepositoryImpl.instance.checkedCountryCode)

        val optional = filter.sortTypes.items.find { it.selected }
        // If no sort item is selected, the sort key is still stored, with a null value.
        put("sort", optional?.id)

        put("limit", limit.toString())
        put("offset", offset.toString())

        if (null != category) {
            // This categories[] key is separate from the indexed categories keys below, so the
            // argument and the filter categories can both be sent.
            put("categories[]", category.id)
        }

        val districts = filter.districts.items.filter { it.selected }
        districts.withIndex().forEach { (index, item) ->
            put("district[$index]", item.id)
        }

        val metros = filter.metros.items.filter { it.selected }
        metros.withIndex().forEach { (index, item) ->
            put("metro[$index]", item.id)
        }

        // A specific type is sent only when the "all" type exists and is not selected
        if (filter.types.items.find { it.id == "all" }?.selected == false) {
            val catalogFilterType = filter.types.items.find { it.selected }
            put("type", catalogFilterType?.id)
        }

        val categories = filter.categories.items.filter { it.selected }
        categories.withIndex().forEach { (index, item) ->
            put("categories[$index]", item.id)
        }

        if (!query.isNullOrEmpty()) {
            // Splitting is on single spaces, so "a  b" gives query[0]=a, query[1]="" and
            // query[2]=b.
            query.split(" ").withIndex().forEach { (index, q) ->
                put("query[$index]", q)
            }
        }

        val geoPoint = RepositoryImpl.instance.lastGeoPoint
        put("lat", geoPoint.latitude.toString())
        put("lng", geoPoint.longitude.toString())

        // Boolean switches are sent as 1 or 0.
        put("vip_tariff", (if (filter.vip.item) 1 else 0).toString())
        put("awards", (if (filter.awards.item) 1 else 0).toString())
    }

}
