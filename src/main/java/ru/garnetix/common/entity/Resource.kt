/*
 * Holds an id and an optional title and makes the type Parcelable; the parcel form is a single
 * int, so reading one back yields a new Resource with default fields.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

class Resource : Parcelable {
    var id = 0
    var title: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Resource> = object : Parcelable.Creator<Resource> {
            override fun createFromParcel(`in`: Parcel): Resource {
                `in`.readInt()
                return Resource()
            }

            override fun newArray(size: Int): Array<Resource?> = arrayOfNulls(size)
        }
    }

}
