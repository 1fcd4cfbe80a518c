/*
 * Generic wrapper for API replies whose data is a list, exposing isError by delegating to the
 * ApiError.
 */
package ru.garnetix.common.entity

import com.google.gson.annotations.SerializedName
import ru.garnetix.common.core.error.ApiError

open class BaseArrayResponse<T>(@SerializedName("error") var error: ApiError, @SerializedName("data") var data: List<T>) {

    val isError: Boolean
        get() = error.isError()

}
