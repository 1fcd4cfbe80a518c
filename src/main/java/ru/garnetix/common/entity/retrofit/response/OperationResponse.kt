/*
 * Wraps a list of Operation entries, read from "list", together with an ApiError.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Operation

class OperationResponse(error: ApiError, data: Data) : BaseObjectResponse<OperationResponse.Data>(error, data) {

    class Data {
        /**
         * Nullable with a null default, so callers must handle a missing list.
         */
        @SerializedName("list")
        var operations: List<Operation>? = null
    }
}
