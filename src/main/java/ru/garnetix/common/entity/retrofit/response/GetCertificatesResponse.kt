/*
 * Wraps a list of CertificateCityTemplateForm items with its ApiError, using BaseArrayResponse for
 * array payloads.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseArrayResponse
import ru.garnetix.common.entity.CertificateCityTemplateForm

class GetCertificatesResponse(
        error: ApiError,
        data: List<CertificateCityTemplateForm>
) : BaseArrayResponse<CertificateCityTemplateForm>(error, data)
