/*
 * Holds a bonus balance and a cashback value from JSON and parcels them as a double, then an int.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Bonus(@SerializedName("balance") var balance: Double, @SerializedName("cashback") var cashback: Int) : Parcelable {

    /**
     * The write order, double before int, must match createFromParcel, which reads them by
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(balance)
        parcel.writeInt(cashback)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Bonus> {
        override fun createFromParcel(parcel: Parcel) = Bonus(parcel.readDouble(), parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<Bonus>(size)
    }
}
