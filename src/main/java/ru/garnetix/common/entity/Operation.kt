package ru.garnetix.common.entity

import com.google.gson.annotations.SerializedName

/**
 * One balance or bonus operation as the server words it: insert is the shown date, type "debt"
 * is money in and anything else money out; operationSum is the purchase a cashback came from.
 */
class Operation {
    @SerializedName("insert")
    var insert: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Gson keeps this 0.0 when the server sends no sum or a null one, so a missing sum reads as
     * zero.
     */
    @SerializedName("sum")
    var sum: Double = 0.0

    @SerializedName("operation_name")
    var operationName: String? = null

    @SerializedName("operation_sum")
    var operationSum: String? = null

    @SerializedName("cashback")
    var cashback: Int = 0
}
