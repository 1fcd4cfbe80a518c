/*
 * Pairs an appointment id with a warning text from JSON and parcels them as a long followed by a
 * string.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Warning(
    @SerializedName("appointmentId") val id: Long,
    @SerializedName("value") val warning: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(warning)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Warning> {
        override fun createFromParcel(parcel: Parcel): Warning {
            // Reads in write order; the text is asserted non-null because warning is non-null.
            return Warning(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Warning?> {
            return arrayOfNulls(size)
        }
    }
}
