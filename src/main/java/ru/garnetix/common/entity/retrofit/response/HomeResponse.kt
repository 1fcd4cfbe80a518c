/*
 * Describes the home reply: a title, an image string, a Blocks value and an ordered list of
 * strings, all wrapped with an ApiError.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class HomeResponse(
	error: ApiError,
	data: Data,
) : BaseObjectResponse<HomeResponse.Data>(error, data) {
	/**
	 * No field has a default and none is nullable, so building Data needs every value.
	 */
	class Data(
		@SerializedName("title")
		val title: String,
		@SerializedName("image")
		val image: String,
		@SerializedName("blocks")
		val blocks: Blocks,
		@SerializedName("order")
		val order: ArrayList<String>,
	)
}
