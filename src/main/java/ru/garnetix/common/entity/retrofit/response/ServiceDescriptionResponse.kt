/*
 * Describes one service as the server returns it: its own fields, plus a list of masters who each
 * carry their own nested service. The two computed getters turn this data into Service objects.
 * service builds one Service from the top-level fields. services builds one Service per master,
 * keeping this name but taking the other values from that master's service.
 */
package ru.garnetix.common.entity.retrofit.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Icon
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.Worker

class ServiceDescriptionResponse(error: ApiError, data: Data) :
    BaseObjectResponse<ServiceDescriptionResponse.Data>(error, data) {

    data class Data(
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("name")
        val name: String,

        @SerializedName("cost")
        val cost: Float = 0f,

        @SerializedName("time")
        val time: Int = 0,

        @SerializedName("floating")
        val floating: Boolean = false,

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("masters")
        val workerSiblings: ArrayList<Worker>? = null,

        @SerializedName("image")
        val image: Icon? = null,

        @SerializedName("gallery")
        val gallery: ArrayList<Icon>? = null
    ) {

        /**
         * A new Service is built on every access, with image passed through as its icon.
         */
        val service: Service get() {
            return Service(name, id, time = time, floating = floating, cost = cost, icon = image)
        }

        /**
         * Returns an empty list when masters is null or empty; a master whose service is null
         * gives id 0, time 0, floating false, cost 0f and no icon.
         */
        val services: ArrayList<Service> get() {
            val result = ArrayList<Service>()
            workerSiblings?.forEach {
                result.add(
                    Service(
                        name,
                        id = it.service?.id ?: 0,
                        time = it.service?.time ?: 0,
                        floating = it.service?.floating ?: false,
                        cost = it.service?.cost ?: 0f,
                        icon = it.service?.icon
                    )
                )
            }
            return result
        }
    }
}
