/*
 * Returns a list of Reader entries plus an Int title, wrapped with an ApiError. Each Reader pairs
 * a Long date with a ChatUser.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.ChatUser

class ReadersResponse(
	error: ApiError,
	data: Data
) : BaseObjectResponse<ReadersResponse.Data>(error, data) {

	class Data(

		@SerializedName("title")
		val title: Int,

		@SerializedName("list")
		val users: ArrayList<Reader>
	)

	/**
	 * date is kept as a raw Long, and no unit conversion happens here.
	 */
	class Reader(

		@SerializedName("date")
		val date: Long,

		@SerializedName("user")
		val chatUser: ChatUser
	)
}
