/*
 * Wraps a Badges payload with an ApiError by passing both to BaseObjectResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.Badges
import ru.garnetix.common.entity.BaseObjectResponse

class BadgesResponse(
        error: ApiError,
        data: Badges
) : BaseObjectResponse<Badges>(error, data)
