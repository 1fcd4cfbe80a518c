/*
 * Reads a two-element JSON array into a ServerImage. The first element is the type string, and the
 * second is a string holding a JSON array of strings. From that inner array the id and file link
 * are taken by position, and for types other than image, the extension, size and name are too.
 */
package ru.garnetix.common.data.network.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.json.JSONArray
import ru.garnetix.common.data.Api
import ru.garnetix.common.entity.ServerImage

/**
 * Image deserializer
 */
class ServerImageDeserializer : JsonDeserializer<ServerImage> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): ServerImage {

        val image = ServerImage()

        val array = json.asJsonArray

        val type = array[0].asString
        // The second element is parsed with org.json and then serialized again, so that Gson can
        // read it as a List<String>.
        val jsonArray = JSONArray(array[1].asString)
        val jsonData: List<String> = Gson().fromJson(jsonArray.toString(),
            object : TypeToken<List<String>>() {}.type)

        // For type "image", the extension is fixed to jpg, the size to 0.0 and the name to empty;
        // for example, element 2 "abc" then gives the link Api.file + "abc.jpg".
        val ext = if (type == "image") "jpg" else jsonData[5]
        val size = if (type == "image") 0.0 else jsonData[6].toDouble()
        val name = if (type == "image") "" else jsonData[3]
        val file = Api.file

        val link = file + jsonData[2] + "." + ext
        val linkWithoutExt = file + jsonData[2]

        image.id = jsonData[1].toLong()
        image.link = link
        image.linkWithoutExt = linkWithoutExt
        image.type = type
        image.extension = ext
        image.size = size
        image.name = name

        return image
    }
}
