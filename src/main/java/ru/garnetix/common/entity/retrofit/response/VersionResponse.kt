/*
 * Object response whose data pairs an integer "version" with a boolean "critical", handed with the
 * error to BaseObjectResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class VersionResponse(error: ApiError, data: Data)
    : BaseObjectResponse<VersionResponse.Data>(error, data) {

    class Data(
            @SerializedName("version") val version: Int,
            @SerializedName("critical") val critical: Boolean
    )
}
