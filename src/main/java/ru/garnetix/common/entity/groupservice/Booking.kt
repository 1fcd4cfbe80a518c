/*
 * Holds one booking record whose fields are filled from JSON keys through Gson's SerializedName
 * names and which can be passed between Android components as a Parcelable. A Parcel stores no
 * field names, so writeToParcel and CREATOR.createFromParcel must write and read the same fields
 * in the same order with the same encoding. costFloating uses two ints, a presence marker and then
 * the value, so a null survives the round trip.
 */
package ru.garnetix.common.entity.groupservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Booking(
        val id: String,
        val name: String?,
        val image: String?,
        val cost: String?,
        @SerializedName("cost_floating")
        val costFloating: Boolean?,
        val duration: String?,
        val time: String,
        @SerializedName("time_to")
        val timeTo: String,
        @SerializedName("worker_username")
        val workerUsername: String?,
        @SerializedName("resource_title")
        val resourceTitle: String?,
        @SerializedName("client_count")
        val clientCount: Int,
        @SerializedName("max_count")
        val maxCount: String,
        @SerializedName("limit_count")
        val limitCount: Int,
        var placeCount: Int = 1,
) : Parcelable {

    /**
     * Returns 0 when maxCount is empty and otherwise parses it, so "12" gives 12, while a
     * non-empty, non-numeric string makes toInt throw NumberFormatException.
     */
    val max: Int
        get() = if (limitless()) {
            0
        } else {
            maxCount.toInt()
        }


    /**
     * Only an empty string counts as unlimited; a blank string such as " " is not empty and still
     * reaches toInt in max.
     */
    fun limitless(): Boolean = maxCount.isEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(name)
        writeString(image)
        writeString(cost)
        // Nullable flag: presence marker first, then the value itself
        if (costFloating == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (costFloating) 1 else 0)
        }
        writeString(duration)
        writeString(time)
        writeString(timeTo)
        writeString(workerUsername)
        writeString(resourceTitle)
        writeInt(clientCount)
        writeString(maxCount)
        writeInt(limitCount)
        // placeCount is mutable, so its current value is what gets written, not the default of 1.
        writeInt(placeCount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Booking> {
            override fun createFromParcel(parcel: Parcel): Booking = parcel.run {
                // The reads follow the write order: the costFloating expression reads the presence
                // int first and reads the value int only when that marker is not 0. The !! reads
                // rely on id, time, timeTo and maxCount having non-null types, so they were
                // written as non-null strings.
                Booking(
                        readString()!!,
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readInt() != 0,
                        readString(), readString()!!,
                        readString()!!, readString(),
                        readString(),
                        readInt(),
                        readString()!!,
                        readInt(),
                        readInt()
                )
            }

            override fun newArray(size: Int): Array<out Booking?> = arrayOfNulls(size)

        }
    }
}
