/*
 * Plain Gson model of a named discount, with its amount as an Int and an optional image string.
 */
package ru.garnetix.common.entity

import com.google.gson.annotations.SerializedName

class Discount (
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("discount")
        var discount: Int = 0,
        @SerializedName("image")
        var image: String? = null)
