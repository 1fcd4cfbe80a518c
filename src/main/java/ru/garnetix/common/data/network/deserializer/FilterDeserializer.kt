/*
 * Builds a Filter from a response object whose districts, metro and categories entries are each
 * key-to-string maps, turning every pair into a FilterItem with false as its third argument.
 */
package ru.garnetix.common.data.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.garnetix.common.entity.Filter
import ru.garnetix.common.entity.FilterItem

class FilterDeserializer : JsonDeserializer<Filter> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Filter {
        val filter = Filter()
        val jsonData = json.asJsonObject
        filter.districts.items = readArrayFromObject(jsonData["districts"])
        filter.metros.items = readArrayFromObject(jsonData["metro"])
        filter.categories.items = readArrayFromObject(jsonData["categories"])
        return filter
    }

    private fun readArrayFromObject(jsonElement: JsonElement?): ArrayList<FilterItem> {
        val data = ArrayList<FilterItem>()
        // A JSON null or an array gives an empty list, as does an absent key through the safe
        // calls below; for example, {"5": "Centre"} becomes one FilterItem("5", "Centre", false).
        if (jsonElement != null && jsonElement.isJsonNull || jsonElement != null && jsonElement.isJsonArray) {
            return data
        }
        val jsonObject = jsonElement?.asJsonObject
        jsonObject?.keySet()?.forEach {
            data.add(FilterItem(it, jsonObject[it].asString, false))
        }
        return data
    }

}
