/*
 * Object response whose data lists bonus entries under "list". Each entry combines an id, a name,
 * a Bonus amount, a Currency, a Background of color and image strings, and an image string, and
 * every one of these fields is nullable and defaults to null.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Bonus
import ru.garnetix.common.entity.Currency

class UserBonusesResponse(error: ApiError, data: Data) :
        BaseObjectResponse<UserBonusesResponse.Data>(error, data) {

    class Data {
        @SerializedName("list")
        var bonuses: List<Bonuses>? = null
    }

    /**
     * Because every parameter has a default, Kotlin also emits a no-arg constructor, which lets
     * Gson create instances and leave absent keys null.
     */
    class Bonuses(
            @SerializedName("id")
            var id: String? = null,

            @SerializedName("name")
            var name: String? = null,

            @SerializedName("bonus")
            var bonus: Bonus? = null,

            @SerializedName("currency")
            var currency: Currency? = null,

            @SerializedName("background")
            var background: Background? = null,

            @SerializedName("image")
            var image: String? = null
    )

    /**
     * Both color and image are kept as raw strings with no parsing here.
     */
    class Background(
            @SerializedName("color")
            var color: String? = null,

            @SerializedName("image")
            var image: String? = null
    )
}
