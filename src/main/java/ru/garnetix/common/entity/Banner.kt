/*
 * Describes a banner parsed from JSON (id, file, link, position, close flag) and carries it across
 * Android parcels, writing the fields in the same order the creator reads them back.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Banner(@SerializedName("id") var id: Int = 0,
             @SerializedName("file") var file: String? = null,
             @SerializedName("link") var link: String? = null,
             @SerializedName("position") var position: String? = null,
             @SerializedName("is_close") var isClose: Boolean = false): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(file)
        parcel.writeString(link)
        parcel.writeString(position)
        // The flag is written as the int 1 or 0, and createFromParcel treats any nonzero int as
        // true.
        parcel.writeInt(if (isClose) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel) = Banner(parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0)
        override fun newArray(size: Int) = arrayOfNulls<Banner>(size)
    }
}
