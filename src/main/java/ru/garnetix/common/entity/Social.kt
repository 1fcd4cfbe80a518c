/*
 * Links a user to a social account read from JSON, with every field defaulted so an empty instance
 * can be built. It is copied through a Parcel one field at a time.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Social(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("social_id") var socialId: Int = 0,
    @SerializedName("user_id") var userId: Int = 0,
    @SerializedName("social_name") var socialName: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (id, socialId, userId, socialName) must match the reads in createFromParcel;
     * a null socialName is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(socialId)
        parcel.writeInt(userId)
        parcel.writeString(socialName)
    }

    companion object {

        /**
         * Plain platform name strings; nothing in this class compares them with socialName.
         */
        const val fb: String = "facebook"
        const val vk: String = "vk"
        const val google: String = "google"
        const val apple: String = "apple"

        @JvmField
        val CREATOR: Parcelable.Creator<Social> = object : Parcelable.Creator<Social> {
            override fun createFromParcel(parcel: Parcel) = Social(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Social>(size)
        }
    }
}
