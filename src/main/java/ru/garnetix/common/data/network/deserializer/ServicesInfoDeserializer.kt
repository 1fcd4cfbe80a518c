/*
 * Reads the services part of a worker either as an array of Service objects or as a single number
 * giving the service count; any other shape leaves a default Worker.ServicesInfo.
 */
package ru.garnetix.common.data.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import ru.garnetix.common.data.network.RetrofitManager
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.Worker

/**
 * Services
 */
class ServicesInfoDeserializer : JsonDeserializer<Worker.ServicesInfo> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Worker.ServicesInfo {
        var servicesInfo = Worker.ServicesInfo()
        try {
            when {
                json!= null && json.isJsonArray ->  {
                    servicesInfo.services = RetrofitManager.gson.fromJson(json.toString(), object : TypeToken<List<Service>>() {}.type)
                }
                json!= null && json.isJsonPrimitive -> servicesInfo.serviceCount = json.asInt
            }
        } catch (e: UnsupportedOperationException) {
            // An UnsupportedOperationException discards any partial result, and a fresh default
            // object is returned instead.
            servicesInfo = Worker.ServicesInfo()
        }
        return servicesInfo
    }
}
