/*
 * Builds a CatalogRequest from a Filter and compares the whole map of query fields it yields. It
 * runs under AppTestRunner, so the request is built in the Robolectric environment.
 */
package ru.garnetix.common.entity.retrofit.request

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import ru.garnetix.AppTestRunner
import ru.garnetix.common.entity.Filter
import ru.garnetix.common.entity.FilterItem

@RunWith(AppTestRunner::class)
class CatalogRequestTest {

    /** The catalog's query as the server reads it: the chosen sort and type, indexed districts, metro, categories and search words, flags as 1/0; "type" only when not all. */
    @Test
    fun theFilterGoesOutAsIndexedFields() {
        val filter = Filter().apply {
            // Only selected items are sent. Of these two districts only id 2 is selected, so the
            // query has a single district[0]=2.
            districts.items = arrayListOf(FilterItem("1", "Тверской", false), FilterItem("2", "Хамовники", true))
            metros.items = arrayListOf(FilterItem("3", "Чистые пруды", true))
            categories.items = arrayListOf(FilterItem("1", "Парикмахерские услуги", true), FilterItem("2", "Маникюр", true))
            types.items.forEach { it.selected = it.id == "master" }
            sortTypes.items.forEach { it.selected = it.id == "popular" }
            vip.item = true
        }
        // country, lat and lng are filtered out before the comparison, so the assertion does not
        // depend on them. The search phrase is split on its space into query[0] and query[1].
        val sent = CatalogRequest(20, 40, filter, null, "стрижка женская", 1).filterKeys { it !in setOf("country", "lat", "lng") }
        assertEquals(mapOf("city_id" to "1", "sort" to "popular", "limit" to "20", "offset" to "40", "district[0]" to "2", "metro[0]" to "3",
            "type" to "master", "categories[0]" to "1", "categories[1]" to "2", "query[0]" to "стрижка", "query[1]" to "женская",
            "vip_tariff" to "1", "awards" to "0"), sent)
        // With default arguments, sort falls back to distance and no type key is present.
        assertEquals(listOf("distance", null), CatalogRequest(cityId = 0).let { listOf(it["sort"], it["type"]) })
    }
}
