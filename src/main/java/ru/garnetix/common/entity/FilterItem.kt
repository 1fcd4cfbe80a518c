/*
 * Represents one selectable option: an id, a display value and a selected flag. It is parcelled as
 * two strings and then an int, and CREATOR reads them back in that order.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

class FilterItem(
        override var id: String,
        override var value: String,
        override var selected: Boolean,
) : Parcelable, Filterable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(value)
        out.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterItem> {
            // The !! fails on a null string. This class's writeToParcel always writes non-null id
            // and value.
            override fun createFromParcel(parcel: Parcel): FilterItem {
                return FilterItem(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<FilterItem?> {
                return arrayOfNulls(size)
            }
        }

    }
}
