/*
 * Gson adapter that reads a boolean field sent either as a JSON boolean or as a number, treating
 * only the value 1 as true.
 */
package ru.garnetix.common.data.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class BooleanDeserializer : JsonDeserializer<Boolean?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Boolean {
        return try {
            if ((json as JsonPrimitive).isBoolean) {
                json.asBoolean
            } else {
                // Numbers other than 1, such as 0 or 2, give false, and a numeric string such as
                // "1" also parses to true.
                json.asInt == 1
            }
        } catch (e: UnsupportedOperationException) {
            if (json.asInt == 1) {
                true
            } else {
                false
            }
        }
    }
}
