/*
 * Holds the address and priority of one global config file, parcelled as a string followed by an
 * int, and read by DNSConfig.createFilesList.
 */
package ru.garnetix.common.data.remote.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GlobalConfig(
    @SerializedName("url")
    val url: String,
    @SerializedName("priority")
    val priority: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(priority)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalConfig> = object : Parcelable.Creator<GlobalConfig> {
            override fun createFromParcel(parcel: Parcel): GlobalConfig {
                // Arguments are read left to right, string then int, in the order writeToParcel
                // wrote them.
                return GlobalConfig(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<GlobalConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
