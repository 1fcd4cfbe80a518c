/*
 * Models a user account parsed from JSON, with optional nested email and icon objects, and carries
 * it between Android components as a Parcelable. The outer writeToParcel writes each nested object
 * inline behind an int presence flag. The outer creator reads that flag to decide whether to call
 * the nested creator, so the nested classes' field order must stay in step with both sides. code
 * and server are the only mutable fields and may be null.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class User(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("number") val number: String,
    @SerializedName("token") val token: String,
    @SerializedName("email") val email: Email?,
    @SerializedName("icon") val icon: Icon?,
    @SerializedName("code") var code: String? = null,
    @SerializedName("fileServer") var server: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeString(token)
        // 0 marks a missing email and 1 a present one. The email's own fields follow directly with
        // no class name, so the reader must already know which creator to call.
        if (email == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            email.writeToParcel(parcel, flags)
        }
        // Icon uses the same flag scheme and comes after the email block, so the reader meets the
        // two flags in this order.
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        // The nullable strings go last and are read back without non-null assertions.
        parcel.writeString(code)
        parcel.writeString(server)
    }

    /**
     * An email address with a confirmation flag kept as the int received from JSON.
     */
    class Email(
        @SerializedName("value") val value: String,
        @SerializedName("confirmed") val confirmed: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
            parcel.writeInt(confirmed)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Email> = object : Parcelable.Creator<Email> {
                override fun createFromParcel(parcel: Parcel) = Email(
                    parcel.readString()!!,
                    parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<Email>(size)
            }
        }
    }

    /**
     * A profile image reference made of an id and a link string.
     */
    class Icon(
        @SerializedName("id") var id: Int,
        @SerializedName("link") var link: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(link)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Icon> = object : Parcelable.Creator<Icon> {
                override fun createFromParcel(parcel: Parcel) = Icon(
                    parcel.readInt(),
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Icon>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            // Each flag is read just before its object, so a present email is consumed fully
            // before the icon flag is read; the three leading strings are asserted non-null.
            override fun createFromParcel(parcel: Parcel) = User(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Email.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<User>(size)
        }
    }
}
