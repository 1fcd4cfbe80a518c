/*
 * Object response whose data carries a "success" flag and an optional "message" string, handed
 * with the error to BaseObjectResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class SuccessResponse(error: ApiError, data: Success)
    : BaseObjectResponse<SuccessResponse.Success>(error, data) {

    class Success(
            @SerializedName("success") val success: Boolean,
            @SerializedName("message") val message: String?
    )
}
