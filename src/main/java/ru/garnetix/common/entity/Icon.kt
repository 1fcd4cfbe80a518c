/*
 * Icon is an ImageAdapter built from one base url, which Gson reads from either the "url" or the
 * "big" key. Its three size getters add a size query to that url. Parcelling writes and reads only
 * a marker int, so an Icon read from a parcel has every field at its default.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Icon : ImageAdapter(), Parcelable {
    @SerializedName(value = "url", alternate = ["big"])
    var url: String? = null

    @SerializedName("id")
    override var id: Long = 0

    /**
     * Copied from id once, when the object is built, so later changes to id do not reach iconId.
     */
    override var iconId = id.toInt()

    override var date: String? = null
        private set
    /**
     * For example, url "a/b.png" gives "a/b.png?size=f" here, with "m" and "b" for the other
     * sizes.
     */
    override val small: String?
        get() = "$url?size=f"
    override val medium: String?
        get() = "$url?size=m"
    override val big: String?
        get() = "$url?size=b"

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is parcelled; fields are not restored
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Icon> = object : Parcelable.Creator<Icon> {
            override fun createFromParcel(parcel: Parcel): Icon {
                parcel.readInt()
                return Icon()
            }

            override fun newArray(size: Int): Array<Icon?> {
                return arrayOfNulls(size)
            }
        }
    }
}
