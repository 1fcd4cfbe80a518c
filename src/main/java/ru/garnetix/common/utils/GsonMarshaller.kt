package ru.garnetix.common.utils

import com.google.gson.Gson

/**
 * Writes objects for storage in preferences; GsonUnmarshaller reads them back.
 */
object GsonMarshaller {

    /**
     * A null value gives the text "null".
     */
    fun marshal(value: Any?): String = Gson().toJson(value)
}
