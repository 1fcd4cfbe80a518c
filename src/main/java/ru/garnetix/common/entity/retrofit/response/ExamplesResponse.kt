/*
 * Wraps a reply that lists Example items together with a count, where the JSON key list fills
 * examples.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Example

class ExamplesResponse(
		error: ApiError,
		data: Data
) : BaseObjectResponse<ExamplesResponse.Data>(error, data) {

	@Suppress("ArrayInDataClass")
	class Data(
			@SerializedName("list") val examples: List<Example>,
			@SerializedName("count") val count: Int
	)

}
