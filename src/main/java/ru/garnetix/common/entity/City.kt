/*
 * Holds a city with its coordinates. Gson also accepts "city" for name and "lon" for lng. The city
 * is parcelled as id, name, lat and lng.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class City(
    @SerializedName("id") val id: Int,
    @SerializedName(value = "name", alternate = ["city"]) var name: String,
    @SerializedName("lat") val lat: Float = 0F,
    @SerializedName(value = "lng", alternate = ["lon"]) val lng: Float = 0F
) : Parcelable {

    /**
     * Takes the text before the first "(" and trims it, so "Springfield (North)" gives
     * "Springfield". A name without "(" is returned whole, trimmed.
     */
    val clearCity: String get() = name.substringBefore("(").trim()
    /**
     * Widens the Float fields to Double. With the default zeros this gives LatLng(0.0, 0.0).
     */
    val latLng: LatLng get() = LatLng(lat.toDouble(), lng.toDouble())

    class Creator : Parcelable.Creator<City> {
        // Uses !! on name because name is a non-null property and writeToParcel always writes it.
        override fun createFromParcel(source: Parcel): City = City(
            source.readInt(), source.readString()!!,
            source.readFloat(), source.readFloat()
        )

        override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(name)
        writeFloat(lat)
        writeFloat(lng)
    }
}
