/*
 * Wraps a booking-confirmation reply: an ApiError plus a Data holding an optional message and an
 * optional success string, both starting as null.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class ConfirmBookingResponse(error: ApiError, data: Data) :
    BaseObjectResponse<ConfirmBookingResponse.Data>(error, data) {

    class Data {

        val message: String? = null
        val success: String? = null
    }
}
