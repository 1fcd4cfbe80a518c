/*
 * Wraps a server reply that carries an ApiError and a page of HistoryVersion entries, plus a flag
 * for whether more pages remain.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.HistoryVersion

class HistoryVersionsResponse(error: ApiError, data: Data) :
	BaseObjectResponse<HistoryVersionsResponse.Data>(error, data) {
	
	/**
	 * Kotlin defaults apply only when this constructor runs; list stays nullable, so readers must
	 * handle null.
	 */
	data class Data(
		@SerializedName("list")
		val list: ArrayList<HistoryVersion>? = arrayListOf(),
		@SerializedName("more")
		var more: Boolean = true
	)
}
