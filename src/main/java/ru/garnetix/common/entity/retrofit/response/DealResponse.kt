/*
 * Wraps a single Deal payload with its ApiError, using BaseObjectResponse for one-object replies.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Deal

class DealResponse(
		error: ApiError,
		data: Deal
) : BaseObjectResponse<Deal>(error, data)
