/*
 * Holds one gallery item from JSON, together with the worker, company, favourite flag and
 * favourite count that belong to it, and passes it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order. Booleans go in as ints 1 or 0. The nested
 * Creator reads them back in the same order to rebuild the object. addCount is the only method
 * that changes state, and it changes only favoritesCount.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Example (
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("favorite_count")
        var favoritesCount: Int = 0,
        @SerializedName("master_id")
        var workerId: Int = 0,
        @SerializedName("master_name")
        var workerName: String? = null,
        @SerializedName("master_image")
        var icon: String? = null,
        @SerializedName("company_id")
        var companyId: Int = 0,
        @SerializedName("company")
        var companyName: String? = null,
        @SerializedName("is_master")
        var isFreelancer: Boolean = false,
        @SerializedName("infav")
        var isFavorite: Boolean = false,
        @SerializedName("gallery_image")
        var galleryItem: String? = null,
        @SerializedName("address")
        var address: String? = null

) : Parcelable {

    companion object {
        /**
         * Android finds this static field by name when it rebuilds an Example from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<Example> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    fun addCount(num: Int) {
        // The argument is added as it is, so a negative value lowers the count, for example 5 with
        // -1 gives 4.
        favoritesCount += num
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(favoritesCount)
        parcel.writeInt(workerId)
        parcel.writeString(workerName)
        parcel.writeString(icon)
        parcel.writeInt(companyId)
        parcel.writeString(companyName)
        // Parcel has no boolean write here, so true becomes 1 and false becomes 0.
        parcel.writeInt(if (isFreelancer) {1} else {0})
        parcel.writeInt(if (isFavorite) {1} else {0})
        parcel.writeString(galleryItem)
        parcel.writeString(address)
    }

    class Creator : Parcelable.Creator<Example> {
        override fun createFromParcel(parcel: Parcel): Example {
            // The reads follow the write order exactly; swapping two reads of the same type would
            // assign values to the wrong fields without any error.
            val id = parcel.readInt()
            val favoritesCount = parcel.readInt()
            val workerId = parcel.readInt()
            val workerName = parcel.readString()
            val icon = parcel.readString()
            val companyId = parcel.readInt()
            val companyName = parcel.readString()
            val isFreelancer = parcel.readInt()
            val isFavorite = parcel.readInt()
            val galleryItem = parcel.readString()
            val address = parcel.readString()

            // Any nonzero int is read as true, turning the 1/0 flags back into booleans.
            val example = Example(id, favoritesCount, workerId, workerName, icon, companyId, companyName, isFreelancer != 0,isFavorite != 0,galleryItem, address)
            return example
        }

        override fun newArray(size: Int): Array<Example?> {
            return arrayOfNulls(size)
        }
    }
}
