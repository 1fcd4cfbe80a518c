/*
 * Wraps a list of City objects with an ApiError, passing both to BaseArrayResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseArrayResponse
import ru.garnetix.common.entity.City

class CitiesResponse(error: ApiError, data: ArrayList<City>) : BaseArrayResponse<City>(error, data)
