/*
 * Wraps a certificate sale reply that carries the certificate id, the sale id and an optional url.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class GetCertificatePaymentResponse(
	error: ApiError,
	data: CertificateSellData
) : BaseObjectResponse<GetCertificatePaymentResponse.CertificateSellData>(error, data) {

	/**
	 * As a data class it compares by value, and the keys certs_id and sales_id fill certificateId
	 * and saleId.
	 */
	data class CertificateSellData(
		@SerializedName("certs_id") val certificateId: String,
		@SerializedName("sales_id") val saleId: String,
		@SerializedName("url") val url: String?
	)
}
