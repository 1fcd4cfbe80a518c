/*
 * Wraps a dialogs reply made of the main dialog list, a separate favorites list and a more flag,
 * beside the ApiError.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Dialog

class DialogsResponse(
    error: ApiError,
    data: DialogsData
) : BaseObjectResponse<DialogsResponse.DialogsData>(error, data) {

    /**
     * The JSON key list fills dialogs, while favorites and more keep their own key names.
     */
    class DialogsData(
        @SerializedName("list") val dialogs: List<Dialog>,
        @SerializedName("favorites") val favorites: List<Dialog>,
        @SerializedName("more") val more: Boolean
    )
}
