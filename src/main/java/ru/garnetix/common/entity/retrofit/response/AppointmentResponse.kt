/*
 * Wraps a single Entry with an ApiError and hands both unchanged to BaseObjectResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Entry

class AppointmentResponse(
        error: ApiError,
        data: Entry
) : BaseObjectResponse<Entry>(error, data)
