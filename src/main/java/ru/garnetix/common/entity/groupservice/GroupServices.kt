/*
 * Wraps one page of group services from JSON: a total as text, the list and a more flag. currency
 * has a private setter, so only reflection, such as Gson's field filling, sets it.
 */
package ru.garnetix.common.entity.groupservice

import com.google.gson.annotations.SerializedName
import ru.garnetix.common.entity.Currency

class GroupServices(
        @SerializedName("total")
        var total: String? = null,
        @SerializedName("list")
        var groupServices: List<GroupService>? = null,
        @SerializedName("more")
        val isMore: Boolean = false
) {
    var currency: Currency? = null
        private set
}
