/*
 * Puts phone, type and key under number, type and key_token, and null values are kept.
 */
package ru.garnetix.common.entity.retrofit.request

import androidx.annotation.Keep

@Keep
class CheckKeyRequest(val phone: String?, val type: String?, val key: String?) : HashMap<String, String?>() {

    init {
        put("number", phone)
        put("type", type)
        put("key_token", key)
    }
}
