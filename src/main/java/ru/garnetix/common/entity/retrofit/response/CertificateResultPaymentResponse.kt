/*
 * Wraps the result of a certificate payment, which is a single status_id string, with an ApiError
 * for BaseObjectResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName
import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class CertificateResultPaymentResponse(
        error: ApiError,
        data: CertificateResultPayment
) : BaseObjectResponse<CertificateResultPaymentResponse.CertificateResultPayment>(error, data) {

    /**
     * As a data class, its equals, hashCode, toString and copy are all built from statusId alone.
     */
    data class CertificateResultPayment(
            @SerializedName("status_id")
            val statusId: String
    )
}
