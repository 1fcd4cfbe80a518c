/*
 * Maps an object response whose data holds the category list under "list" and a single currency
 * under "currency", handed with the error to BaseObjectResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Category
import ru.garnetix.common.entity.Currency

class ServicesResponse(error: ApiError, data: Data)
    : BaseObjectResponse<ServicesResponse.Data>(error, data) {

    class Data(
            @SerializedName("list") val categories: ArrayList<Category>,
            @SerializedName("currency") val currency: Currency
    )
}
