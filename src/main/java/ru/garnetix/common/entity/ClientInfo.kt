/*
 * Pairs a client's Bonus with a Double balance. Parcelling nests the Bonus's own data before the
 * balance.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ClientInfo(
    @SerializedName("bonus") var bonus: Bonus,
    @SerializedName("balance") var balance: Double
) : Parcelable {

    class Creator : Parcelable.Creator<ClientInfo> {
        /**
         * Bonus.CREATOR must consume exactly what bonus.writeToParcel wrote, or readDouble will
         * pick up the wrong bytes for balance.
         */
        override fun createFromParcel(source: Parcel): ClientInfo = ClientInfo(
            Bonus.CREATOR.createFromParcel(source),
            source.readDouble()
        )

        override fun newArray(size: Int): Array<ClientInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientInfo> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // Writes Bonus inline rather than through writeParcelable, so no class name is stored, and
        // reading must call Bonus.CREATOR directly.
        bonus.writeToParcel(this, flags)
        writeDouble(balance)

    }
}
