/*
 * Pairs an ApiError with a CountResponse.Data payload through BaseObjectResponse.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName
import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Company

class CompaniesResponse(error: ApiError, data: CountResponse.Data) : BaseObjectResponse<CountResponse.Data>(error, data) {
    /**
     * A separate type from the payload above; Gson reads the list key into a list of Company.
     */
    class Data(
            @SerializedName("list")
            val list: ArrayList<Company>
    )
}
