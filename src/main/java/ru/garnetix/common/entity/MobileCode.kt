package ru.garnetix.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A country's phone code: code "+7", clearCode "7"; limit is the length of a number without the
 * code and limitMax with it. Equal when all fields are equal.
 */
data class MobileCode(
    @SerializedName("code") val code: String? = null,
    @SerializedName("clear_code") val clearCode: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("iso") val iso: String? = null,
    @SerializedName("limit") val limit: Int = 0,
    @SerializedName("limit_max") val limitMax: Int = 0,
    @SerializedName("is_used") val isUsed: Int = 0
) : Serializable
