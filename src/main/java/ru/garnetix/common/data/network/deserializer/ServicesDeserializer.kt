/*
 * Builds ServicesResponse.Data from an object whose list field maps keys to category objects and
 * whose currency field holds one currency. The keys are dropped, and each value is parsed by
 * RetrofitManager.gson into a Category in keySet order.
 */
package ru.garnetix.common.data.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.garnetix.common.data.network.RetrofitManager
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.retrofit.response.ServicesResponse

class ServicesDeserializer : JsonDeserializer<ServicesResponse.Data> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ServicesResponse.Data {
        val serviceList = ArrayList<Category>()
        val aJson = json?.asJsonObject?.get("list")?.asJsonObject
        aJson?.keySet()?.forEach {
            serviceList.add(RetrofitManager.gson.fromJson(aJson[it].toString(), Category::class.java))
        }
        // When the currency key is absent, toString yields "null", which Gson parses to a null
        // Currency.
        val currency =  RetrofitManager.gson.fromJson(json?.asJsonObject?.get("currency").toString(), Currency::class.java)
        return ServicesResponse.Data(serviceList, currency)
    }
}
