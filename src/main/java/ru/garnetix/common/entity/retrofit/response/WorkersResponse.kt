/*
 * Array response whose data is a List of Worker, passed directly to BaseArrayResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseArrayResponse
import ru.garnetix.common.entity.Worker

class WorkersResponse(error: ApiError, data: List<Worker>) : BaseArrayResponse<Worker>(error, data)
