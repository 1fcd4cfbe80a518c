/*
 * Plain Gson target for one balance entry: id, image, name, a float amount defaulting to 0 and its
 * currency.
 */
package ru.garnetix.common.entity

import com.google.gson.annotations.SerializedName

class Balance {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("balance")
    var balance: Float = 0.toFloat()

    @SerializedName("currency")
    var currency: Currency? = null
}
