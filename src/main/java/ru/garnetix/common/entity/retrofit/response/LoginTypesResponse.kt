/*
 * Pairs an ApiError with a LoginTypes payload, using that entity directly as the data.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.LoginTypes

class LoginTypesResponse(error: ApiError, data: LoginTypes) :
	BaseObjectResponse<LoginTypes>(error, data)
