/*
 * Holds a currency as three nullable strings, iso, abbr and title. They are parcelled in
 * declaration order. writeString and readString carry nulls, so a missing JSON field stays null
 * after a round trip.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Currency(
    @SerializedName("iso") val iso: String?,
    @SerializedName("abbr") val abbr: String?,
    @SerializedName("title") val title: String?
) : Parcelable {

    override fun describeContents() = 0
    /**
     * The order iso, abbr, title must match the readString calls in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(iso)
        writeString(abbr)
        writeString(title)
    }

    class Creator : Parcelable.Creator<Currency> {
        /**
         * No !! is needed here because every property accepts null.
         */
        override fun createFromParcel(source: Parcel): Currency =
            Currency(source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = Creator()
    }
}
