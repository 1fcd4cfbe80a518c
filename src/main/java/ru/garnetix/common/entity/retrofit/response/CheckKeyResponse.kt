/*
 * Wraps an integer check result with an ApiError for BaseObjectResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName
import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class CheckKeyResponse(error: ApiError, data: Data) : BaseObjectResponse<CheckKeyResponse.Data>(error, data) {
    class Data(
            success: Int
    ) {
        /**
         * The constructor argument is stored in this property, which Gson maps to the JSON key
         * check rather than success.
         */
        @SerializedName("check")
        val success = success
    }
}
