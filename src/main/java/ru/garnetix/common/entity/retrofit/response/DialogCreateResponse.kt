package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.ChatUser
import ru.garnetix.common.entity.Dialog
import ru.garnetix.common.entity.Message

/**
 * Returned when a dialog is created. It holds the dialog and may also hold its users and messages.
 */
class DialogCreateResponse(
    error: ApiError, data: Data
) : BaseObjectResponse<DialogCreateResponse.Data>(error, data) {

	/**
	 * Users, the single message and the message page can each be null. Callers must check them.
	 */
	class Data(
			@SerializedName("dialog") val dialog: Dialog,
			@SerializedName("users") val users: Users?,
			@SerializedName("msg") val message: Message?,
			@SerializedName("messages") val messages: Messages?
	) {
		// toList() yields a non-ArrayList for 0 or 1 elements, so copy explicitly
		val usersList: ArrayList<ChatUser> get() = ArrayList(users?.list?.values?.toList().orEmpty())
	}

	/**
	 * A page of messages, with a total count and a flag for more pages.
	 */
	@Suppress("ArrayInDataClass")
	class Messages(
			@SerializedName("list") val list: ArrayList<Message>,
			@SerializedName("total") val total: Int,
			@SerializedName("more") val more: Boolean
		)

	/**
	 * Users arrive as a JSON object keyed by an Int id. usersList follows HashMap iteration
	 * order, not the order the server sent.
	 */
	class Users(
			@SerializedName("list") val list: HashMap<Int, ChatUser>,
			@SerializedName("total") val total: Int,
			@SerializedName("more") val more: Boolean
	)

}
