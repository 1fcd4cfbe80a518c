/*
 * Wraps a list of CertificateTemplate items with its ApiError through BaseArrayResponse, for array
 * payloads.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseArrayResponse
import ru.garnetix.common.entity.CertificateTemplate

class GetCertificatesTemplatesResponse(
    error: ApiError,
    data: List<CertificateTemplate>
) : BaseArrayResponse<CertificateTemplate>(error, data)
