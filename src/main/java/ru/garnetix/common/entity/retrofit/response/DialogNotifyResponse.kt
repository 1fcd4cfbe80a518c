/*
 * Wraps a reply carrying a dialog notify setting, where the JSON key is_notify fills the Boolean
 * isNotify.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class DialogNotifyResponse(
    error: ApiError,
    data: Data
) : BaseObjectResponse<DialogNotifyResponse.Data>(error, data) {

	class Data(
			@SerializedName("is_notify") val isNotify: Boolean
	)
}
