/*
 * Wraps a single City with an ApiError by passing both to BaseObjectResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.City

class CityResponse(error: ApiError, data: City) : BaseObjectResponse<City>(error, data)
