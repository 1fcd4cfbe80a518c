/*
 * Holds a country's id, iso code and display value from JSON. The fields are parcelled in that
 * order.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Country(
    @SerializedName("id") var id: Int,
    @SerializedName("iso") var iso: String,
    @SerializedName("value") var value: String
) : Parcelable {

    class Creator : Parcelable.Creator<Country> {
        override fun createFromParcel(source: Parcel): Country =
            Country(source.readInt(), source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = Creator()
    }

    override fun describeContents() = 0

    /**
     * The order id, iso, value must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(iso)
        writeString(value)
    }
}
