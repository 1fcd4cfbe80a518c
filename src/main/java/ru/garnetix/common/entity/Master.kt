/*
 * Carries a master's id, name and optional Image, filled by Gson and passed between components as
 * a Parcelable. writeToParcel and CREATOR must keep the same field order: id, then name, then an
 * int marker that says whether image data follows.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Master(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    var image: Image? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // A 0 marker means no image follows. A 1 marker is followed by the Image's own parcel
        // data, which createFromParcel reads only when the marker is non-zero.
        if (image == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            image!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Master> {
            override fun createFromParcel(parcel: Parcel): Master {
                val id = parcel.readInt()
                val name = parcel.readString()
                var image: Image? = null
                if (parcel.readInt() != 0) {
                    image = Image.CREATOR.createFromParcel(parcel)
                }
                return Master(id, name, image)
            }

            override fun newArray(size: Int): Array<Master?> {
                return arrayOfNulls(size)
            }
        }
    }
}
