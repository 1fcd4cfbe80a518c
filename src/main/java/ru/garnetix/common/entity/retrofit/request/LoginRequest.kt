/*
 * Builds the login form fields: the phone is sent under number, along with fixed source, app and
 * version values.
 */
package ru.garnetix.common.entity.retrofit.request

class LoginRequest(phone: String, password: String) : HashMap<String, String?>() {
    init {
        put("number", phone)
        put("password", password)
        put("source", "android")
        put("app", "garnetix.flamingo")
        put("version", "160")
    }

}
