/*
 * Wraps a CompanyInfo payload with an ApiError for BaseObjectResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.company.CompanyInfo

class CompanyResponse(error: ApiError, data: CompanyInfo) : BaseObjectResponse<CompanyInfo>(error, data)
