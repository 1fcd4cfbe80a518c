/*
 * Wraps a reply carrying a count and an optional list of Company items beside the ApiError,
 * through BaseObjectResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Company

class CountResponse(
    error: ApiError,
    data: Data
) : BaseObjectResponse<CountResponse.Data>(error, data) {

    /**
     * Every parameter has a default, so Data can be built with no arguments, giving count 0 and a
     * null list.
     */
    class Data(
        @SerializedName("count") val count: Int = 0,
        @SerializedName("list") val list: ArrayList<Company>? = null
    )

}
