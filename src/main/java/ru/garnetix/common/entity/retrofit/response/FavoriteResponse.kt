/*
 * Wraps a reply about a favorite state, where the JSON key value fills the Boolean favorite in
 * Data.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse

class FavoriteResponse(
    error: ApiError,
    data: Data
) : BaseObjectResponse<FavoriteResponse.Data>(error, data) {

	class Data(
			@SerializedName("value") val favorite: Boolean
	)
}
