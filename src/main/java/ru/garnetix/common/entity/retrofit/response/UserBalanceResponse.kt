/*
 * Object response whose data holds a nullable list of Balance entries under "list"; Data is built
 * with its no-arg constructor, so a missing key leaves null.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.Balance
import ru.garnetix.common.entity.BaseObjectResponse

class UserBalanceResponse(error: ApiError, data: Data) :
        BaseObjectResponse<UserBalanceResponse.Data>(error, data) {

    class Data {
        @SerializedName("list")
        var bonuses: List<Balance>? = null
    }
}
