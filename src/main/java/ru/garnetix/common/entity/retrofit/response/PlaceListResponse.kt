/*
 * Wraps a list of Booking entries together with an ApiError.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.groupservice.Booking

class PlaceListResponse(error: ApiError, data: Data) : BaseObjectResponse<PlaceListResponse.Data>(error, data) {

    class Data {
        /**
         * Has no SerializedName, so Gson's default naming maps it by its field name. It may be
         * null.
         */
        val bookings: List<Booking>? = null
    }
}
