package ru.garnetix.common.data.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.garnetix.common.entity.User

/**
 * Builds a User from a JSON object. Absent or null name, number and token become "", so an
 * account not yet registered (id 0 with only a code) still parses; email and icon are read only
 * when they are objects, an empty array or null leaves them null.
 */
class UserDeserializer : JsonDeserializer<User> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): User {
        // Any JSON other than an object throws here.
        val aJson = json.asJsonObject
        // Arguments are positional and follow User's constructor order; code and fileServer stay
        // null when absent, unlike name, number and token.
        return User(
            aJson["id"]?.takeUnless { it.isJsonNull }?.asInt ?: 0,
            readString(aJson["name"]) ?: "",
            readString(aJson["number"]) ?: "",
            readString(aJson["token"]) ?: "",
            aJson["email"]?.takeIf { it.isJsonObject }?.let { context.deserialize(it, User.Email::class.java) },
            aJson["icon"]?.takeIf { it.isJsonObject }?.let { context.deserialize(it, User.Icon::class.java) },
            readString(aJson["code"]),
            readString(aJson["fileServer"])
        )
    }

    /**
     * A number or boolean comes back as its text; an object value throws.
     */
    private fun readString(element: JsonElement?): String? =
        if (element == null || element.isJsonNull) null else element.asString
}
