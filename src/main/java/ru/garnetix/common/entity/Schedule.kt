/*
 * One day's working hours, with the day and the start and end times kept as nullable strings. Gson
 * fills it from JSON, and it passes through a Parcel. The three strings are written and read back
 * in the same order (day, then work_from, then work_to), and that order must stay matched on both
 * sides.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Schedule(
    @SerializedName("day")
    var day: String? = null,
    @SerializedName("work_from")
    var workFrom: String? = null,
    @SerializedName("work_to")
    var workTo: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.day)
        dest.writeString(this.workFrom)
        dest.writeString(this.workTo)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Schedule> = object : Parcelable.Creator<Schedule> {
            override fun createFromParcel(source: Parcel): Schedule = Schedule(
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<Schedule?> = arrayOfNulls(size)
        }
    }
}
