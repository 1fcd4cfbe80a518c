/*
 * Array response whose elements are plain strings, handed straight to BaseArrayResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseArrayResponse

class SimpleDatesResponse(error: ApiError, data: ArrayList<String>) : BaseArrayResponse<String>(error, data)
