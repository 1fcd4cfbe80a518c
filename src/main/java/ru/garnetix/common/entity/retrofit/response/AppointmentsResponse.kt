/*
 * Wraps one list of Entry items plus a boolean more flag with an ApiError, passing both to
 * BaseObjectResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName
import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Entry

class AppointmentsResponse(error: ApiError, data: Data) : BaseObjectResponse<AppointmentsResponse.Data>(error, data) {
    /**
     * Gson fills these mutable fields from the JSON keys list and more.
     */
    class Data(
            @SerializedName("list")
            var list: ArrayList<Entry>,
            @SerializedName("more")
            var more:Boolean
    )
}
