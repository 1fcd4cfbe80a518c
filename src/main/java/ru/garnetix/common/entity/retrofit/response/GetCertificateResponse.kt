/*
 * Wraps one CertificateTemplateForm payload with its ApiError through BaseObjectResponse, for
 * one-object replies.
 */
package ru.garnetix.common.entity.retrofit.response

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.CertificateTemplateForm

class GetCertificateResponse(
    error: ApiError,
    data: CertificateTemplateForm
) : BaseObjectResponse<CertificateTemplateForm>(error, data)
