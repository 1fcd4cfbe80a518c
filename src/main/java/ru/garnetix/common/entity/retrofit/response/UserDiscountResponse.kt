/*
 * Object response whose data holds a nullable ArrayList of Discount under "list"; Data has a
 * no-arg constructor, so a missing key leaves null.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Discount

class UserDiscountResponse(error: ApiError, data: Data) :
        BaseObjectResponse<UserDiscountResponse.Data>(error, data) {

    class Data {
        @SerializedName("list")
        var discounts: ArrayList<Discount>? = null
    }
}
