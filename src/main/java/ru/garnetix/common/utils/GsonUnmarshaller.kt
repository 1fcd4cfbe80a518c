/*
 * Rebuilds an object of the given class from GsonMarshaller's JSON.
 */
package ru.garnetix.common.utils

import com.google.gson.Gson

object GsonUnmarshaller {

    fun <T> unmarshal(type: Class<T>, json: String?): T = Gson().fromJson(json, type)
}
