/*
 * Holds one DNS server address and its priority from a country's list, parcelled as a string
 * followed by an int.
 */
package ru.garnetix.common.data.remote.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Dns(
    @SerializedName("dns")
    val dns: String,
    @SerializedName("priority")
    val priority: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dns)
        parcel.writeInt(priority)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dns> = object : Parcelable.Creator<Dns> {
            override fun createFromParcel(parcel: Parcel): Dns {
                // Kotlin evaluates arguments left to right, so the string is read before the int,
                // matching writeToParcel.
                return Dns(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<Dns?> {
                return arrayOfNulls(size)
            }
        }
    }
}
