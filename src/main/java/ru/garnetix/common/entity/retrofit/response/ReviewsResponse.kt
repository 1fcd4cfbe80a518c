/*
 * Carries a page of reviews in Data, which keeps the user's own reviews apart from the general
 * list.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Review

class ReviewsResponse(error: ApiError, data: Data) : BaseObjectResponse<ReviewsResponse.Data>(error, data) {

    /**
     * total arrives as a String rather than a number, and either list may be null when the key is
     * absent.
     */
    class Data(
        @SerializedName("total")
        var total: String? = null,

        @SerializedName("reviews")
        var reviews: ArrayList<Review>? = null,

        @SerializedName("myReviews")
        var myReviews: ArrayList<Review>? = null
    )
}
