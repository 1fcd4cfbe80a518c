/*
 * Wraps a single Filter payload with its ApiError as a BaseObjectResponse reply.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Filter

class FilterResponse(
    error: ApiError,
    data: Filter
) : BaseObjectResponse<Filter>(error, data)
