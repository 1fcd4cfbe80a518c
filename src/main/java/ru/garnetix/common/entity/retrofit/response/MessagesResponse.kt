/*
 * Returns a batch of Message entries under "list" and a separate "total" integer, wrapped with an
 * ApiError.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Message

class MessagesResponse(error: ApiError, data: Data) : BaseObjectResponse<MessagesResponse.Data>(error, data) {

	/**
	 * total is its own field, so its value need not equal messages.size.
	 */
	class Data(
		@SerializedName("list")
		val messages: ArrayList<Message>,

		@SerializedName("total")
		val total: Int
	)
}
