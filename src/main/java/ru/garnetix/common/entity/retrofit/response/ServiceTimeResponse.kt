/*
 * Maps an array response in which each WorkerTime pairs an employee read from "master", an
 * optional service and "worktime" string lists, while EmployeeInfo reads its name from "title" or
 * "name" and derives initials from it.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.BaseArrayResponse
import ru.garnetix.common.entity.Image
import ru.garnetix.common.entity.Service

class ServiceTimeResponse(error: ApiError, data: ArrayList<WorkerTime>)
    : BaseArrayResponse<ServiceTimeResponse.WorkerTime>(error, data) {

    class WorkerTime(
            @SerializedName("master") val employeeInfo: EmployeeInfo,
            @SerializedName("service") val serviceInfo: Service?,
            @SerializedName("worktime") val time: ArrayList<ArrayList<String>>
    )

    class EmployeeInfo(
            @SerializedName("id") val id: Int = 0,
            @SerializedName(value = "title", alternate = ["name"]) val name: String? = null,
            @SerializedName("image") val image: Image? = null
    ) {

        // Upper-cased initials of the first two words of the name
        fun getShortName(): String {
            // Collapsing whitespace runs and trimming before the split keeps empty strings out of
            // parts, so the [0] below always has a character; a null or blank name returns "".
            val parts = name
                    ?.replace(Regex("\\s+"), " ")
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?.split(" ")
                    ?: return ""

            val howMuch = if (parts.size > 2) 2 else parts.size
            if (howMuch == 0) return ""
            var shortName = ""
            for (i in 0 until howMuch) {
                // Example: "anna  petrova ivanovna" gives three parts, so howMuch is 2 and the
                // result is "AP", uppercased with RepositoryImpl's app locale.
                shortName += parts[i].uppercase(RepositoryImpl.instance.appLocale)[0]
            }

            return shortName
        }
    }
}
