package ru.garnetix.common.entity

import com.google.gson.annotations.SerializedName
import ru.garnetix.common.core.error.ApiError

/**
 * Unlike the array variant, data is nullable, so callers must handle a missing object.
 */
abstract class BaseObjectResponse<Data>(@SerializedName("error") open var error: ApiError, @SerializedName("data") open var data: Data?) {

    val isError: Boolean
        get() = error.isError()

}
