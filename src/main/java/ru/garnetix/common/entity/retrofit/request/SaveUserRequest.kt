/*
 * Factories build one nullable-valued string map per kind of profile change, and each map also
 * carries the token read from the RepositoryImpl singleton at call time.
 */
package ru.garnetix.common.entity.retrofit.request

import kotlin.jvm.JvmStatic
import ru.garnetix.common.data.RepositoryImpl

class SaveUserRequest : HashMap<String, String?>() {
    companion object {
        @JvmStatic
        fun createDataChange(name: String?, email: String?) = SaveUserRequest().apply {
            // A null name or email is stored as a null value, not dropped.
            put("name", name)
            put("email", email)
            put("token", RepositoryImpl.instance.token)
        }

        @JvmStatic
        fun createIconChange(image: String) = SaveUserRequest().apply {
            put("icon", image)
            put("token", RepositoryImpl.instance.token)
        }

        @JvmStatic
        fun createPasswordChange(password: String?, passwordConfirm: String?) = SaveUserRequest().apply {
            // Kotlin's toString on a null turns a missing password into the text null, unlike the
            // name and email fields, which keep real nulls.
            put("password", password.toString())
            put("password_repeat", passwordConfirm.toString())
            put("token", RepositoryImpl.instance.token)
        }
    }
}
