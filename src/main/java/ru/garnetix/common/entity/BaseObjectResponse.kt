package ru.garnetix.common.entity

import com.google.gson.annotations.SerializedName
import ru.garnetix.common.core.error.ApiError

/**
 * As in the array variant, data is a non-null type, yet a response missing that key can still
 * leave it null after Gson parsing.
 */
abstract class BaseObjectResponse<Data>(@SerializedName("error") open var error: ApiError, @SerializedName("data") open var data: Data) {

    val isError: Boolean
        get() = error.isError()

}
