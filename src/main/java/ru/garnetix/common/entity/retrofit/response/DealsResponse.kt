/*
 * Wraps one page of deals, made of the Deal list, a total and a more flag, alongside the ApiError.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Deal

class DealsResponse(
    error: ApiError,
    data: Data
) : BaseObjectResponse<DealsResponse.Data>(error, data) {

	/**
	 * The fields are var, so callers can replace the list, total or more flag after parsing.
	 */
	class Data(
			@SerializedName("list") var list: ArrayList<Deal>,
			@SerializedName("total") var total: Int,
			@SerializedName("more") var more: Boolean
	)

}
