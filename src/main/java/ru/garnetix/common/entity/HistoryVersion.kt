/*
 * HistoryVersion holds one app release record that Gson fills from the JSON keys named in
 * @SerializedName. Its getters turn those fields into UI text and a check against the device API
 * level. It also implements Parcelable by hand, so writeToParcel and the private Parcel
 * constructor must list the same fields in the same order and with the same types.
 */
package ru.garnetix.common.entity

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.garnetix.common.Garnetix
import ru.garnetix.common.R

data class HistoryVersion(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("status_id")
    val statusId: Int = 0,

    @SerializedName("platform")
    val platform: String? = null,

    @SerializedName("min_platform")
    val minPlatform: Int = 0,

    @SerializedName("release_date")
    val releaseDate: String? = null,

    @SerializedName("app_id")
    val appId: Int = 0,

    @SerializedName("version")
    val version: Int = 0,

    @SerializedName("formatted_version")
    val formattedVersion: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("lang")
    val lang: String? = null,

    @SerializedName("is_default")
    val isDefault: Boolean = false,

    @SerializedName("critical")
    val critical: Boolean = false,
) : Parcelable {

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and the parcel, and it is
     * false again after unparcelling.
     */
    var expandDescription: Boolean = false

    /**
     * True only when both description and formattedVersion are neither null nor empty.
     */
    val hasInfo: Boolean get() {
        return !description.isNullOrEmpty() && !formattedVersion.isNullOrEmpty()
    }

    /**
     * With the default minPlatform of 0, every device counts as compatible.
     */
    val isVersionCompatible: Boolean get() {
        return Build.VERSION.SDK_INT >= minPlatform
    }

    val currentVersionTextUI: String get() {
        return Garnetix.getStr(R.string.current_version, formattedVersion)
    }

    val versionTextUI: String get() {
        return Garnetix.getStr(R.string.version, formattedVersion)
    }

    /**
     * Shows the Android release number rather than the API level, so a minPlatform outside the
     * mapped range shows "0".
     */
    val versionAlertTextUI: String get() {
        return Garnetix.getStr(R.string.update_available_only_with, versionCodeFromSDK.toString())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HistoryVersion> =
            object : Parcelable.Creator<HistoryVersion> {
                override fun createFromParcel(source: Parcel): HistoryVersion {
                    return HistoryVersion(source)
                }

                override fun newArray(size: Int): Array<HistoryVersion?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // Maps the minimum API level to the Android release number
    val versionCodeFromSDK: Int
        get() {
            // For example, minPlatform 32 gives 12 and 27 falls to else, giving 0.
            return when (minPlatform) {
                28 -> 9
                29 -> 10
                30 -> 11
                31, 32 -> 12
                33 -> 13
                34 -> 14
                else -> 0
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match the private Parcel constructor field for field, or the values are read
     * back into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeInt(this.statusId)
        dest.writeString(this.platform)
        dest.writeInt(this.minPlatform)
        dest.writeString(this.releaseDate)
        dest.writeInt(this.appId)
        dest.writeInt(this.version)
        dest.writeString(this.formattedVersion)
        dest.writeString(this.description)
        dest.writeString(this.lang)
        // Booleans travel as 1 or 0 and are read back with != 0.
        dest.writeInt((if (this.isDefault) 1 else 0))
        dest.writeInt((if (this.critical) 1 else 0))
    }

    private constructor(`in`: Parcel) : this(
        id = `in`.readInt(),
        statusId = `in`.readInt(),
        platform = `in`.readString(),
        minPlatform = `in`.readInt(),
        releaseDate = `in`.readString(),
        appId = `in`.readInt(),
        version = `in`.readInt(),
        formattedVersion = `in`.readString(),
        description = `in`.readString(),
        lang = `in`.readString(),
        isDefault = `in`.readInt() != 0,
        critical = `in`.readInt() != 0,
    )
}
