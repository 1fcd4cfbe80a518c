/*
 * Builds parameters from a password plus whichever of phone number and code are given; a null
 * phone or code leaves its key out.
 */
package ru.garnetix.common.entity.retrofit.request

class RecoveryRequest(
    phone: String?,
    code: String?,
    password: String
) : HashMap<String, String>() {

    init {
        if (phone != null) {
            put("number", phone)
        }
        if (code != null) {
            put("key_token", code)
        }
        put("password", password)
    }
}
