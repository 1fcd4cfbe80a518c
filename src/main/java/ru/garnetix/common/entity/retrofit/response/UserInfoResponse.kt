/*
 * Object response whose data carries an optional User plus "balance" and "bonus" lists of value
 * and iso pairs; both lists start empty, so a missing key yields an empty list.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.User

class UserInfoResponse(error: ApiError, data: Data) :
        BaseObjectResponse<UserInfoResponse.Data>(error, data) {

    class Data {
        @SerializedName("user")
        var user: User? = null

        /**
         * Balance and Bonus here resolve to the nested classes below, not the entity types used by
         * UserBalanceResponse and UserBonusesResponse.
         */
        @SerializedName("balance")
        var balance = ArrayList<Balance>()

        @SerializedName("bonus")
        var bonus = ArrayList<Bonus>()

    }

    class Balance {
        /**
         * Stays 0f when the key is absent.
         */
        @SerializedName("value")
        var value = 0f

        @SerializedName("iso")
        var iso: String? = null
    }

    class Bonus {
        @SerializedName("value")
        var value = 0f

        @SerializedName("iso")
        var iso: String? = null
    }
}
