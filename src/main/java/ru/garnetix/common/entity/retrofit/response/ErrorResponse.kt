/*
 * An open response that holds an ApiError, with an empty Data as its payload, typed as Any.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

open class ErrorResponse(
		error: ApiError,
		data: Data
) : BaseObjectResponse<Any>(error, data) {

	class Data
}
