/*
 * Wraps a single Review, together with its ApiError, in the shared BaseObjectResponse shape.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Review

class ReviewResponse(error: ApiError, data: Review) : BaseObjectResponse<Review>(error, data)
