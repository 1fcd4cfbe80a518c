/*
 * Holds two unread counters parsed from the JSON keys journal and chat, and parcels them as two
 * ints so they can pass between Android components.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Badges(@SerializedName("journal") var entries: Int = 0, @SerializedName("chat") var chat: Int = 0) : Parcelable {

    // Total count, capped at 99
    val all: Int get() {
        // For example, entries 80 and chat 30 sum to 110, so all reports 99.
        return if (entries + chat > 99) {
            99
        } else {
            entries + chat
        }
    }

    val more: Int get() {
        return chat
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(entries)
        parcel.writeInt(chat)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Badges> {
        override fun createFromParcel(parcel: Parcel) = Badges(parcel.readInt(), parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<Badges>(size)
    }
}
