/*
 * Holds the four strings of an awards banner, which Gson reads from header_text, body_text, icon
 * and background; Blocks and CatalogResponse.Data refer to it as a nullable field.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

class AwardsBanner(
        @SerializedName("header_text")
        val headerText: String,
        @SerializedName("body_text")
        val bodyText: String,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("background")
        val background: String
)
