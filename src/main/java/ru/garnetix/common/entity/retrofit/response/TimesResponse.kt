/*
 * Array response whose elements are string lists, the same shape as the "worktime" field in
 * ServiceTimeResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseArrayResponse

class TimesResponse(error: ApiError, data: ArrayList<ArrayList<String>>)
    : BaseArrayResponse<ArrayList<String>>(error, data)
