/*
 * Wraps the reply to a phone check with an ApiError: optional captcha, callback, confirmation URL
 * and message strings.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName
import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class CheckPhoneResponse(error: ApiError, data: Data) : BaseObjectResponse<CheckPhoneResponse.Data>(error, data) {

    /**
     * Because Data is an inner class, each instance holds a reference to its enclosing
     * CheckPhoneResponse and can only be created through one. All four strings default to null.
     */
    inner class Data(

            @SerializedName("captcha")
            val captcha: String? = null,

            @SerializedName("callback")
            val callback:String? = null,

            @SerializedName("confirmation_url")
            val confirmationUrl:String? = null,

            @SerializedName("message")
            val message: String? = null
    )
}
