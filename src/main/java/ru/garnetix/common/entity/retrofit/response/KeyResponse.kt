/*
 * Carries one key string from the server, serialized under "key", together with the ApiError.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class KeyResponse(error: ApiError, data: Data) : BaseObjectResponse<KeyResponse.Data>(error, data) {

	class Data(
		@SerializedName("key")
		val key: String
	)
}
