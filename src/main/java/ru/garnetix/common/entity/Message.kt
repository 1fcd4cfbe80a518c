/*
 * Models one chat message, either received from the server through Gson or built locally when the
 * user sends text, and passes it between components as a Parcelable. The status string and the
 * integer flags out, seen and emoji are exposed through boolean getters. The send time is kept in
 * seconds in added; date converts it to milliseconds, and headerID is derived from date on every
 * read. isFromMe and the local constructor read the current user from RepositoryImpl, so their
 * results follow whoever is signed in at the time of the call.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.utils.DateUtil

class Message(
    /**
     * ID сообщения
     */
    @SerializedName("id")
    var id: Int = 0,

    /**
     * ID отправителя
     */
    @SerializedName("user_id")
    var userId: Int = 0,

    /**
     * Имя пользователя
     */
    @SerializedName("user_name")
    var userName: String? = "",

    /**
     * Иконка пользователя
     */
    @SerializedName("user_icon")
    val userIcon: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("text")
    var text: String? = "",

    @SerializedName("read")
    var read: Boolean = false,

    @SerializedName("emoji")
    var emoji: Int = 0,

    /**
     * 1 = исходящее. 0 = входящее
     */
    @SerializedName("out")
    var out: Int = 0,

    /**
     *
     * 1 = прочитанное. 0 = не прочитанное
     */
    @SerializedName("seen")
    var seen: Int = 0,

    @SerializedName("joining")
    var files: ArrayList<ServerImage>? = null
) : Parcelable {

    /**
     * Builds an outgoing message for the signed-in user: status is "active", out is 1 and the time
     * is now, while read and seen keep their defaults.
     */
    constructor(id: Int, text: String) : this() {
        this.id = id
        this.text = text
        // Stored in seconds, as the server's "date" values are; date multiplies it by 1000.
        added = System.currentTimeMillis() / 1000
        userId = RepositoryImpl.getInstance().userId
        status = "active"
        out = 1
        isFromMe = true
        userName = RepositoryImpl.getInstance().userName
        // The value set here is not read back: headerID recomputes from date each time.
        headerID = DateUtil.getMillis(DateUtil.createDate(added))
    }

    /**
     * Дата и время отправки
     */
    @SerializedName("date")
    var added: Long = 0
    /**
     * Recomputed on every read by passing date through DateUtil.createDate and getMillis, so
     * assigning this property does not change the value read back.
     */
    var headerID: Long = 0
        get() = DateUtil.getMillis(DateUtil.createDate(date))
    /**
     * Compares userId with the repository's current user on each read, so assigning this property
     * does not change the value read back.
     */
    var isFromMe = false
        get() = RepositoryImpl.getInstance().userId == userId
    var isError = false

    /**
     * Returns true as soon as one attachment has a type other than "image"; a null list or a list
     * of only images gives false.
     */
    fun containsFiles(): Boolean {
        if (files != null) {
            for (image in files!!) {
                if (image.type != "image") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Unlike containsFiles, this counts images too: any non-empty list gives true.
     */
    fun hasAttachments(): Boolean = files != null && files!!.isNotEmpty()
    val isSystem: Boolean get() = status == "systems"
    val isActive: Boolean get() = status == "active"
    val isRemoved: Boolean get() = status == "removed"
    /**
     * Converts seconds to milliseconds, for example added = 90 gives 90000.
     */
    val date: Long get() = added * 1000
    val isEmoji: Boolean get() = emoji == 1
    val isOut: Boolean get() = out == 1
    val isSeen: Boolean get() = seen == 1

    fun makeSeen() {
        seen = 1
    }

    fun setStatusRemoved() {
        status = "removed"
    }

    override fun toString(): String {
        return DateUtil.createFullUnixDateTime(added) + ":" + text
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * headerID, isFromMe and isError are not written, so they reset to defaults after
     * unparceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        parcel.writeString(userName)
        parcel.writeString(userIcon)
        parcel.writeString(status)
        parcel.writeString(text)
        parcel.writeInt(if (read) 1 else 0)
        parcel.writeInt(emoji)
        parcel.writeInt(out)
        parcel.writeInt(seen)
        // Files are written as a 0 or 1 presence marker, then the count, then each ServerImage's
        // own parcel data; CREATOR reads them back in the same sequence.
        if (files == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(files!!.size)
            for (image in files!!) {
                image.writeToParcel(parcel, flags)
            }
        }
        // added is not a constructor parameter, so it is written last, and CREATOR assigns it
        // after building the object.
        parcel.writeLong(added)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                val id = parcel.readInt()
                val userId = parcel.readInt()
                val userName = parcel.readString()
                val userIcon = parcel.readString()
                val status = parcel.readString()
                val text = parcel.readString()
                // read was written as 1 or 0, so any non-zero int restores true.
                val read = parcel.readInt() != 0
                val emoji = parcel.readInt()
                val out = parcel.readInt()
                val seen = parcel.readInt()
                var files: ArrayList<ServerImage>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    files = ArrayList(size)
                    // Reads exactly size images; a count of 0 gives an empty list rather than
                    // null.
                    for (i in 0..<size) {
                        files.add(ServerImage.CREATOR.createFromParcel(parcel))
                    }
                }
                val added = parcel.readLong()
                return Message(id, userId, userName, userIcon, status, text, read, emoji, out, seen, files)
                    .also { it.added = added }
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }
    }
}
