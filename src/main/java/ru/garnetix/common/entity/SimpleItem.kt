/*
 * Holds an id and a display string from JSON, which may arrive under either "name" or "title". It
 * parcels the two fields as an int and then a string, and reads them back in that order.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SimpleItem(
    @SerializedName("id") var id: Int,
    @SerializedName("name", alternate = ["title"]) var value: String
) : Parcelable {

    /**
     * Text before the first '(' with surrounding spaces trimmed: "Kazan (Tatarstan)" gives
     * "Kazan", and a value without '(' comes back whole but trimmed.
     */
    val cityName
        get() = value.substringBefore('(').trim()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleItem> = object : Parcelable.Creator<SimpleItem> {
            override fun createFromParcel(parcel: Parcel) =
                SimpleItem(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int) =
                arrayOfNulls<SimpleItem>(size)
        }
    }
}
