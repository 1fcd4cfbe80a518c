/*
 * Wraps one catalog result for BaseObjectResponse, made up of two Company lists, a count and an
 * optional AwardsBanner.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName
import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Company

class CatalogResponse(error: ApiError, data: Data) : BaseObjectResponse<CatalogResponse.Data>(error, data) {
    /**
     * The JSON key vip fills premium. Premium and catalog are declared non-null, but Gson sets
     * fields by reflection, so Kotlin's null checks do not run on them.
     */
    class Data(
            @SerializedName("vip")
            var premium: ArrayList<Company>,
            @SerializedName("catalog")
            var catalog: ArrayList<Company>,
            @SerializedName("count")
            var count: Int,
            @SerializedName("awards_banner")
            var awardsBanner: AwardsBanner?
    )
}
