package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.FormatUtils

class Dialog (
	@SerializedName("id")
	var id: Int = 0,
	@SerializedName("name")
	var dialogName: String? = null,
	@SerializedName("icon")
	var icon: String? = null,
	@SerializedName("online")
	var online: Int = 0,
	@SerializedName("badge")
	var badges: Int = 0,
	@SerializedName("msg")
	var message: Message? = null,
	@SerializedName("company")
	val company: Company? = null): Parcelable {

	/**
	 * Recomputed from dialogName on every read, so the stored shortName field is not used there.
	 */
	var shortName: String = ""
		get() = FormatUtils.getShortName(dialogName, 2)
	/**
	 * isOnline is set only by the secondary constructor and setOnline(Boolean); reading it uses
	 * the integer online field instead: online means the server flag equals exactly 1.
	 */
	var isOnline: Boolean = false
		get() = online == 1
		set(value) { field = value; online = if (value) 1 else 0 }
	var isFavorite: Boolean = false
	@SerializedName("notify")
	var isNotifyEnabled: Boolean = false
	/**
	 * Role and concept have no serialized name, so Gson matches them by field name; values
	 * compared are "user", "support", "admin" and "personal", "group", "support", "garnetix".
	 */
	private var role: String? = null
	private var concept: String? = null
	/**
	 * Server timestamps are in seconds; updated and added read as milliseconds, e.g. 1700000000
	 * becomes 1700000000000.
	 */
	@SerializedName("date")
	var updated: Long = 0
		get() = field * 1000L
	@SerializedName("users_count")
	var userCount: Int = 0
	@SerializedName("created")
	var added: Long = 0
		get() = field * 1000L

	/**
	 * Builds a local two-person dialog stamped with the current time in seconds, which
	 * reading added turns into milliseconds.
	 */
	constructor(name: String?, online: Boolean) : this() {
		this.dialogName = name
		this.isOnline = online
		this.role = "user"
		this.userCount = 2
		this.added = System.currentTimeMillis() / 1000L
		shortName = FormatUtils.getShortName(dialogName, 2)
	}

	fun isPrivate(): Boolean = concept == "personal"

	val isGroup: Boolean get() = concept == "group"

	fun isSupport(): Boolean = concept == "support"

	fun isGarnetix(): Boolean = concept == "garnetix"

    val isClient: Boolean get() = role == "user"

    fun isStaff(): Boolean = role == "support"

    fun isAdmin(): Boolean = role == "admin"

	override fun toString(): String {
        return DateUtil.createFullUnixDateTime(updated)
    }

    fun getSeconds() = updated

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only id, name, icon, online, badges, message and company cross the parcel; flags, role,
     * concept, dates and counts fall back to their defaults on the other side.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(dialogName)
        out.writeString(icon)
        out.writeInt(online)
        out.writeInt(badges)

        // A leading 0 or 1 marks whether a message follows, so createFromParcel knows whether to
        // read one.
        if(message == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            message?.writeToParcel(out, flags)
        }

        out.writeParcelable(company, flags)
    }

    companion object CREATOR : Parcelable.Creator<Dialog> {
        override fun createFromParcel(parcel: Parcel): Dialog {
            return Dialog(
									parcel.readInt(),
									parcel.readString(),
									parcel.readString(),
									parcel.readInt(),
									parcel.readInt(),
									if(parcel.readInt() == 0) null else Message.CREATOR.createFromParcel(parcel),
									parcel.readParcelable(Dialog::class.java.classLoader)
			)
        }

        override fun newArray(size: Int): Array<Dialog?> {
            return arrayOfNulls(size)
        }
    }
}
