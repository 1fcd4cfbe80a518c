/*
 * Represents a service category parsed from JSON that also serves as a Filterable item, exposing
 * its numeric id and name as the string id and value. A query set on it narrows the nested
 * services through searchServices. Parceling writes the scalar fields, then a presence flag, the
 * list size and each service in turn.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.garnetix.common.utils.FormatUtils

class Category(
        @SerializedName("id") var categoryId: Int,
        @SerializedName("name") var name: String,
        @SerializedName("image") val image: String,
        @SerializedName("services") val services: ArrayList<Service>? = null
) : Filterable {

    var query: String? = null
        get() = field ?: ""

    /**
     * Returns a new list of the services whose name, lowered by FormatUtils, contains the lowered
     * query; a null services list yields an empty list.
     */
    val searchServices: ArrayList<Service> get() {
        return services?.filter { FormatUtils.toLowerCase(it.name).contains(FormatUtils.toLowerCase(query)) }?.toCollection(ArrayList())
                ?: ArrayList()
    }

    override var id: String
        get() = categoryId.toString()
        set(value) {
            // Parses with toInt, so a non-numeric string throws NumberFormatException.
            this.categoryId = value.toInt()
        }

    override var value: String
        get() = name
        set(value) {
            name = value
        }

    override var selected: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categoryId)
        parcel.writeString(name)
        parcel.writeString(image)
        if (services == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(services.size)
            services.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Category> {
        /**
         * Reads in write order; !! throws if name or image came back null, and a 0 flag restores
         * services as null rather than as an empty list.
         */
        override fun createFromParcel(parcel: Parcel) = Category(parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    val int = parcel.readInt()
                    val list = ArrayList<Service>(int)
                    for (i in 0 until int) {
                        list.add(Service.CREATOR.createFromParcel(parcel))
                    }
                    list
                })
        override fun newArray(size: Int) = arrayOfNulls<Category>(size)
    }
}
