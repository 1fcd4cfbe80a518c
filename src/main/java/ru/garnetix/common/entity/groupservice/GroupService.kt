/*
 * Holds one group service that is filled from JSON through Gson field names and carried between
 * Android components as a Parcelable. The only constructor takes a Parcel and reads it in the init
 * block, so the read order there must match writeToParcel exactly. Booleans travel as single
 * bytes, tags as a string list and currency as a nested Parcelable. workers is neither written nor
 * read, so after a parcel round trip it is null.
 */
package ru.garnetix.common.entity.groupservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.garnetix.common.entity.Currency

class GroupService protected constructor(parcel: Parcel) : Parcelable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("cost")
    var cost: String? = null

    @SerializedName("cost_floating")
    var costFloating: Boolean = false

    @SerializedName("duration")
    var duration: Int = 0

    @SerializedName("duration_floating")
    var durationFloating: String? = null

    @SerializedName("client_count")
    var clientCount: String? = null

    @SerializedName("max_count")
    var maxCount: String? = null

    @SerializedName("is_favorite")
    var favorite: Boolean = false

    @SerializedName("description")
    var description: String? = null

    @SerializedName("workers")
    var workers: List<Worker>? = null
        /**
         * The setter is private, so outside code can read workers but only reflection, such as
         * Gson filling fields, can assign it.
         */
        private set

    @SerializedName("tags")
    var tags: ArrayList<String> = ArrayList()

    @SerializedName("contraindication")
    var contraindication: String? = null

    /**
     * url and currency have no SerializedName, so Gson matches them by their field names.
     */
    var url: String? = null

    var currency: Currency? = null

    @SerializedName("is_disable")
    var disable: Boolean = false


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(name)
            writeString(image)
            writeString(cost)
            // Each boolean is written as one byte, 1 for true and 0 for false; the reads in init
            // treat any byte other than 1 as false.
            writeByte((if (costFloating) 1 else 0).toByte())
            writeInt(duration)
            writeString(durationFloating)
            writeString(clientCount)
            writeString(maxCount)
            writeByte((if (favorite) 1 else 0).toByte())
            writeString(description)
            // tags is non-null, so a list is always written, which lets createStringArrayList in
            // init be asserted with !!.
            writeStringList(tags)
            writeString(contraindication)
            writeString(url)
            // A null currency is written as a null marker, and readParcelable then returns null.
            writeParcelable(currency, flags)
            writeByte((if (disable) 1 else 0).toByte())
        }


    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupService> = object : Parcelable.Creator<GroupService> {
            override fun createFromParcel(parcel: Parcel): GroupService {
                return GroupService(parcel)
            }

            override fun newArray(size: Int): Array<GroupService?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Runs after the property initializers above, so every value read here replaces its default.
     */
    init {
        id = parcel.readString()
        name = parcel.readString()
        image = parcel.readString()
        cost = parcel.readString()
        costFloating = parcel.readByte().toInt() == 1
        duration = parcel.readInt()
        durationFloating = parcel.readString()
        clientCount = parcel.readString()
        maxCount = parcel.readString()
        favorite = parcel.readByte().toInt() == 1
        description = parcel.readString()
        tags = parcel.createStringArrayList()!!
        contraindication = parcel.readString()
        url = parcel.readString()
        // Uses Currency's class loader to create the nested Parcelable.
        currency = parcel.readParcelable(Currency::class.java.classLoader)
        disable = parcel.readByte().toInt() == 1
    }
}
