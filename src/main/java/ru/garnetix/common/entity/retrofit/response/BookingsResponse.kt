/*
 * Wraps booking data with an ApiError for BaseObjectResponse: the months, dates and services
 * lists, plus an optional Currency.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.groupservice.Month
import ru.garnetix.common.entity.groupservice.ServiceBooking

/**
 * The payload type is the nested Data, so callers read the four lists through it.
 */
class BookingsResponse(
        error: ApiError,
        data: Data
) : BaseObjectResponse<BookingsResponse.Data>(error, data) {
    /**
     * There are no SerializedName annotations, so Gson matches the JSON keys to these property
     * names; each one defaults to null.
     */
    class Data(
            val months: List<Month>? = null,
            val dates:List<String>? = null,
            val services: List<ServiceBooking>? = null,
            val currency: Currency? = null
    )
}
