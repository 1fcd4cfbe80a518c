/*
 * Holds one external link entry that Gson fills from the "code", "value" and "link" fields, and
 * that can be passed between Android components as a Parcelable. It maps its code to an icon
 * drawable and builds a full URL from the link. The nested Creator rebuilds it through the
 * three-argument constructor, reading the strings back in the order writeToParcel writes them.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.garnetix.common.R

class Link() : Parcelable {

    @SerializedName("code")
    var code: String?=null

    @SerializedName("value")
    var value: String?=null

    @SerializedName("link")
    var link: String? = null

    constructor(code: String?, value: String?, link: String?) : this() {
        this.code = code
        this.value = value
        this.link = link
    }

    /**
     * A null code or any code not listed falls through to ic_image_link_ul; "tw" maps to
     * ic_image_link_tt and "tt" to ic_image_link_tik.
     */
    val imageID:Int
        get() = when (code) {
            "ig" -> R.drawable.ic_image_link_ig
            "yt" -> R.drawable.ic_image_link_yt
            "tg" -> R.drawable.ic_image_link_tg
            "vk" -> R.drawable.ic_image_link_vk
            "fb" -> R.drawable.ic_image_link_fb
            "tw" -> R.drawable.ic_image_link_tt
            "tt" -> R.drawable.ic_image_link_tik
            "web" -> R.drawable.ic_image_link_st
            else -> R.drawable.ic_image_link_ul
        }

    val fullLink: String
        get() = if (link != null && link!!.contains("http")) link!! else "http://$link"

    /**
     * True only for a non-null, zero-length value; a null value counts as not empty.
     */
    val isEmpty: Boolean
        get() = value != null && value!!.isEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(code)
        parcel.writeString(value)
        parcel.writeString(link)
    }

    class Creator : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            // Reads must follow the code, value, link order used in writeToParcel.
            return Link(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(i: Int): Array<Link?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = Creator()
    }
}
