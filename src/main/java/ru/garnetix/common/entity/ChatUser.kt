/*
 * Models a chat participant that Gson fills from JSON keys and that Android passes between
 * components as a Parcelable. The no-argument constructor builds the current user from values held
 * by RepositoryImpl, marked online with the role "admin". The role, status and type strings drive
 * the is* checks. writeToParcel and Creator.createFromParcel must keep the same field order, with
 * online stored as an Int.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.data.RepositoryImpl

open class ChatUser(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("number") var number: String? = null,
    @SerializedName("online") var online: Boolean = false,
    @SerializedName("lastvisit") var lastvisit: String? = null,
    @SerializedName("width") var width: String? = null,
    @SerializedName("height") var height: String? = null,
    @SerializedName("role") var role: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("type") var type: String? = null

) : Parcelable {

    /**
     * Takes id, name and number from the repository singleton, while icon, lastvisit, width,
     * height, status and type stay null.
     */
    constructor() : this(
        id = RepositoryImpl.getInstance().userId,
        name = RepositoryImpl.getInstance().userName,
        number = RepositoryImpl.getInstance().userPhone,
        online = true,
        role = "admin"
    )

    /**
     * Gives the first character of name as a string, so "Anna" gives "A", and a null or empty name
     * gives "".
     */
    val shortName: String get() = name?.toCharArray()?.getOrNull(0)?.toString() ?: ""

    fun isAdmin() = role == "admin"
    /**
     * A null status counts as not removed.
     */
    fun isRemoved() = status?.let { it == "removed" } ?: false
    fun isClient() = type == "client"
    fun isStaff() = type == "staff"
    /**
     * Unlike isAdmin, a null role returns true here, so a user with no role is treated as a plain
     * user.
     */
    fun isUser() = role?.let { it == "user" } ?: true
    fun isSupport() = type == "support"


    class Creator : Parcelable.Creator<ChatUser> {
        /**
         * Reads in the order writeToParcel writes: id, name, icon and number, then the online
         * flag, then lastvisit, width, height, role, status and type. Any nonzero int reads back
         * as online.
         */
        override fun createFromParcel(source: Parcel): ChatUser =
            ChatUser(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

        override fun newArray(size: Int): Array<ChatUser?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatUser> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(name)
        writeString(icon)
        writeString(number)
        // Parcel has no boolean writer here, so online is written as 1 or 0.
        writeInt((if (online) 1 else 0))
        writeString(lastvisit)
        writeString(width)
        writeString(height)
        writeString(role)
        writeString(status)
        writeString(type)
    }
}
