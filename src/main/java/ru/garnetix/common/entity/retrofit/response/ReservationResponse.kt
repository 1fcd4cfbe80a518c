/*
 * Models the server's reply to a reservation as a typed payload inside the shared
 * BaseObjectResponse, with Data as the root. Gson fills each property from the JSON key given by
 * its SerializedName. Data holds conditions, each condition holds items, and each item holds
 * positions. Parcelize generates the Parcel code, so the whole tree can be passed between Android
 * components.
 */
package ru.garnetix.common.entity.retrofit.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.entity.BaseObjectResponse
import ru.garnetix.common.entity.Warning

class ReservationResponse(error: ApiError, data: Data) : BaseObjectResponse<ReservationResponse.Data>(error, data) {

    /**
     * Every property defaults to null, so it can be built with no arguments and each list needs a
     * null check; the JSON key "warning" fills warnings.
     */
    @Parcelize
    class Data(
        @SerializedName("record")
        var record: ArrayList<Long>? = null,
        @SerializedName("acquiringV2")
        var acquiringV2: String? = null,
        @SerializedName("acquiring")
        var acquiring: String? = null,
        @SerializedName("conditions")
        var conditions: ArrayList<Condition>? = null,
        @SerializedName("warning")
        val warnings: ArrayList<Warning>? = null
    ) : Parcelable

    /**
     * appointmentId has no default, so Kotlin callers must always pass it.
     */
    @Parcelize
    class Condition(
        @SerializedName("items")
        val items: ArrayList<Item>? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("appointmentId")
        var appointmentId: Long
    ) : Parcelable

    @Parcelize
    class Item(
        @SerializedName("title")
        val title: String?,

        @SerializedName("description")
        val description: String?,

        @SerializedName("positions")
        val positions: ArrayList<Position>? = null
    ) : Parcelable

    @Parcelize
    class Position(
        @SerializedName("line1")
        var line1: String?,

        @SerializedName("line2")
        var line2: String?
    ) : Parcelable
}
