package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.FormatUtils

class Dialog (
	@SerializedName("id")
	private var id: Int = 0,
	@SerializedName("name")
	private var dialogName: String? = null,
	@SerializedName("icon")
	private var icon: String? = null,
	@SerializedName("online")
	private var online: Int = 0,
	@SerializedName("badge")
	private var badges: Int = 0,
	@SerializedName("msg")
	private var message: Message? = null,
	@SerializedName("company")
	private val company: Company? = null): Parcelable {

	/**
	 * private
	 */
	private var shortName: String = ""
	/**
	 * isOnline is set only by the secondary constructor and setOnline(Boolean); isOnline() reads
	 * the integer online field instead.
	 */
	private var isOnline: Boolean = false
	private var isFavorite: Boolean = false
	@SerializedName("notify")
	private var isNotifyEnabled: Boolean = false
	/**
	 * Role and concept have no serialized name, so Gson matches them by field name; values
	 * compared are "user", "support", "admin" and "personal", "group", "support", "garnetix".
	 */
	private var role: String? = null
	private var concept: String? = null
	@SerializedName("date")
	private var updated: Long = 0
	@SerializedName("users_count")
	private var userCount: Int = 0
	@SerializedName("created")
	private var added: Long = 0

	/**
	 * Builds a local two-person dialog stamped with the current time in milliseconds, while
	 * getAdded multiplies added by 1000.
	 */
	constructor(name: String, online: Boolean) : this() {
		this.dialogName = name
		this.isOnline = online
		this.role = "user"
		this.userCount = 2
		this.added = System.currentTimeMillis()
		shortName = FormatUtils.getShortName(dialogName, 2)
	}

	/**
	 * Recomputed from dialogName on every call, so the stored shortName field is not used here.
	 */
	fun getShortName(): String {
		return FormatUtils.getShortName(dialogName, 2)
	}

	fun isPrivate(): Boolean = concept == "personal"

	fun isGroup(): Boolean = concept == "group"

	fun isSupport(): Boolean = concept == "support"

	fun isGarnetix(): Boolean = concept == "garnetix"

    fun isClient(): Boolean = role == "user"

    fun isStaff(): Boolean = role == "support"

    fun isAdmin(): Boolean = role == "admin"

	override fun toString(): String {
        return DateUtil.createFullUnixDateTime(getUpdated())
    }

    fun getSeconds() = getUpdated()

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

    /**
     * Server timestamps are in seconds; this returns milliseconds, e.g. 1700000000 becomes
     * 1700000000000.
     */
    fun getAdded() = added * 1000L
    fun getBadges() = badges
    fun getCompany() = company
    fun getDialogName() = dialogName
    fun getIcon() = icon
    fun getId() = id
    fun getMessage() = message
    fun getOnline() = online
    fun getUpdated() = updated * 1000L
    fun getUserCount() = userCount
    fun isFavorite() = isFavorite
    fun isNotifyEnabled() = isNotifyEnabled
    /**
     * Online means the server flag equals exactly 1; any other value counts as offline.
     */
    fun isOnline() = online == 1

    fun setAdded(added: Long) { this.added = added }
    fun setBadges(badges: Int) { this.badges = badges }
    fun setDialogName(dialogName: String?) { this.dialogName = dialogName }
    fun setFavorite(isFavorite: Boolean) { this.isFavorite = isFavorite }
    fun setIcon(icon: String?) { this.icon = icon }
    fun setId(id: Int) { this.id = id }
    fun setMessage(message: Message?) { this.message = message }
    fun setNotifyEnabled(isNotifyEnabled: Boolean) { this.isNotifyEnabled = isNotifyEnabled }
    fun setOnline(online: Int) { this.online = online }
    fun setOnline(isOnline: Boolean) { this.isOnline = isOnline }
    fun setShortName(shortName: String) { this.shortName = shortName }
    fun setUpdated(updated: Long) { this.updated = updated }
    fun setUserCount(userCount: Int) { this.userCount = userCount }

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
