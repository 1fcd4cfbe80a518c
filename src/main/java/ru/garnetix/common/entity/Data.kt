/*
 * Defines an open, field-less Parcelable. writeToParcel writes the int 1, and createFromParcel
 * reads and discards it, so writing and reading stay aligned.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

open class Data() : Parcelable {

    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(source: Parcel): Data {
            // The value is ignored because Data has no state to restore.
            source.readInt()
            return Data()
        }

        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(1)
    }
}
