/*
 * Image is the ImageAdapter that keeps each size URL in its own field, and each size accepts
 * several alternate JSON keys through @SerializedName. Parcelling writes every field, so
 * writeToParcel and the private Parcel constructor must keep the same order. sourceImage reduces
 * the big URL to its scheme, host and path.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.net.URL

class Image(
    @SerializedName("id") override var id: Long = 0,
    @SerializedName("icon_id") override var iconId: Int = 0,
    @SerializedName("insert") override var date: String? = null,
    @SerializedName(value = "small", alternate = ["thumb"]) override var small: String? = null,
    @SerializedName(
        value = "medium",
        alternate = ["zoom"]
    ) override var medium: String? = null,
    @SerializedName(
        value = "big",
        alternate = ["origin", "icon", "image"]
    ) override var big: String? = null, @SerializedName(value = "blocked") var blocked: Int = 0
) : ImageAdapter(), Parcelable {

    /**
     * Only a non-empty string is stored in big. All other fields keep their constructor defaults.
     */
    constructor(icon: String) : this() {
        if (!TextUtils.isEmpty(icon)) this.big = icon
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match the private Parcel constructor below: long, int, four strings, then
     * int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeInt(this.iconId)
        dest.writeString(this.date)
        dest.writeString(this.small)
        dest.writeString(this.medium)
        dest.writeString(this.big)
        dest.writeInt(this.blocked)
    }

    private constructor(`in`: Parcel) : this(
        id = `in`.readLong(),
        iconId = `in`.readInt(),
        date = `in`.readString(),
        small = `in`.readString(),
        medium = `in`.readString(),
        big = `in`.readString(),
        blocked = `in`.readInt(),
    )

    val sourceImage: String get() {
        val url = URL(this.big)
        // URL.path already starts with "/".
        return url.protocol + "://" + url.host + url.path
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Image> =
            object : Parcelable.Creator<Image> {
                override fun createFromParcel(source: Parcel): Image {
                    return Image(source)
                }

                override fun newArray(size: Int): Array<Image?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
