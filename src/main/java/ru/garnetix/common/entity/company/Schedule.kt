/*
 * Holds one day's working hours as three strings, read from the JSON keys day, work_from and
 * work_to. The same three values pass through a Parcel in that order.
 */
package ru.garnetix.common.entity.company

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Schedule(
    @SerializedName("day")
    val day: String,
    @SerializedName("work_from")
    val workFrom: String,
    @SerializedName("work_to")
    val workTo: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Schedule> {
            // Reads day, workFrom and workTo in the order they were written. The !! throws if any
            // string comes back null.
            override fun createFromParcel(`in`: Parcel): Schedule {
                return Schedule(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!)
            }

            override fun newArray(size: Int): Array<Schedule?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(day)
        dest.writeString(workFrom)
        dest.writeString(workTo)
    }
}
