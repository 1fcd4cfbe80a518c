/*
 * Pairs a Long date with a text label and passes them between components as a Parcelable. CREATOR
 * reads the date and then the label, the same order writeToParcel uses.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

class MessageAction(date: Long, label: String) : Parcelable {

    var date: Long = date
    var label: String = label

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(date)
        parcel.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageAction> {
            override fun createFromParcel(parcel: Parcel): MessageAction {
                // The !! throws if the label position in the parcel holds a null string.
                return MessageAction(parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MessageAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
