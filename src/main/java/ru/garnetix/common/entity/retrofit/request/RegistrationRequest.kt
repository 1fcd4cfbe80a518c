/*
 * Builds parameters from whichever of name, phone, email and password are non-null, then always
 * adds the code under key_token and fixed app and version values.
 */
package ru.garnetix.common.entity.retrofit.request

class RegistrationRequest(
    phone: String?,
    email: String?,
    name: String?,
    password: String?,
    code: String
) : HashMap<String, String>() {

    init {
        if (name != null) {
            put("name", name)
        }
        if (phone != null) {
            put("number", phone)
        }
        if (email != null) {
            put("email", email)
        }
        if (password != null) {
            put("password", password)
        }
        put("key_token", code)
        put("app", "beauty.admin")
        put("version", "160")
    }
}
