/*
 * Holds one country's DNS entries, read by Gson from the remote config's snake_case keys, and
 * moves them between Android components as a Parcelable. It writes its fields in a fixed order,
 * and CREATOR reads them back in that same order.
 */
package ru.garnetix.common.data.remote.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CountryConfig(
    @SerializedName("country")
    val country: String,
    @SerializedName("default_dns")
    val defaultDns: String,
    @SerializedName("list")
    val list: List<Dns>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(defaultDns)
        // The count goes ahead of the entries so that createFromParcel knows how many Dns objects
        // to read; an empty list writes just 0.
        parcel.writeInt(list.size)
        for (dns in list) {
            dns.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryConfig> = object : Parcelable.Creator<CountryConfig> {
            override fun createFromParcel(parcel: Parcel): CountryConfig {
                // The !! throws if a null string was written, so both strings must be non-null
                // when parcelled.
                val country = parcel.readString()!!
                val defaultDns = parcel.readString()!!
                val size = parcel.readInt()
                val list = ArrayList<Dns>(size)
                for (i in 0 until size) {
                    list.add(Dns.CREATOR.createFromParcel(parcel))
                }
                return CountryConfig(country, defaultDns, list)
            }

            override fun newArray(size: Int): Array<CountryConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
