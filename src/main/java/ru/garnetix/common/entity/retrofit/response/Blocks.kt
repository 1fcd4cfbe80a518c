/*
 * Groups the separately keyed lists that Gson reads from one JSON object; every field is nullable,
 * so any key that is absent leaves its block null.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName
import ru.garnetix.common.entity.Banner
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Company

/**
 * Some property names differ from their JSON keys: shares fills deals and popular fills populars.
 * Favorites, vip and new hold the CompanyShort form, while popular holds full Company objects;
 * examples and examples2 are single strings, not lists.
 */
class Blocks(
        @SerializedName("favorites")
        val favorites: ArrayList<CompanyShort>?,
        @SerializedName("categories")
        val categories: ArrayList<Category>?,
        @SerializedName("vip")
        val vip: ArrayList<CompanyShort>?,
        @SerializedName("shares")
        val deals: Deals?,
        @SerializedName("popular")
        val populars: ArrayList<Company>?,
        @SerializedName("certificates")
        val certificates: ArrayList<String>?,
        @SerializedName("new")
        val new: ArrayList<CompanyShort>?,
        @SerializedName("banners")
        val banners: ArrayList<Banner>?,
        @SerializedName("examples")
        val examples: String?,
        @SerializedName("examples2")
        val examples2: String?,
        @SerializedName("awards_banner")
        val awardsBanner: AwardsBanner?
)
