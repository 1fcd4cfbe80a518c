/*
 * Companion factories build the phone check map for the recovery, registration and social flows,
 * and each stores only the digits of the phone under number, along with the type and the method.
 */
package ru.garnetix.common.entity.retrofit.request

import androidx.annotation.Keep
import ru.garnetix.common.utils.FormatUtils

@Keep
class CheckPhoneRequest : HashMap<String, String?>() {

    companion object {
        @JvmStatic
        fun recovery(phone: String?, type: String?, method: String): CheckPhoneRequest {
            return CheckPhoneRequest().apply {
                put("number", FormatUtils.getDigits(phone))
                put("type", type)
                // recovery and social produce the same keys, including api=1, while registration
                // leaves out api and adds name and password.
                put("api", "1")
                put("method", method)
            }
        }

        @JvmStatic
        fun registration(phone: String?, name: String?, password: String?, type: String?, method: String): CheckPhoneRequest {
            return CheckPhoneRequest().apply {
                put("type", type)
                put("number", FormatUtils.getDigits(phone))
                put("name", name)
                put("password", password)
                put("method", method)
            }
        }

        @JvmStatic
        fun social(phone: String?, type: String?, method: String): CheckPhoneRequest {
            return CheckPhoneRequest().apply {
                put("number", FormatUtils.getDigits(phone))
                put("type", type)
                put("api", "1")
                put("method", method)
            }
        }
    }

}
