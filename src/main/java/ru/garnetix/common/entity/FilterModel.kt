/*
 * Represents one filter group: an id, a type (MULTI, SINGLE or SWITCH), a title, its options and
 * an on/off flag for switches. Selection queries are derived from each option's selected flag.
 * writeToParcel writes three strings, the option count, each option, then the flag, and CREATOR
 * reads them in that order.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

class FilterModel(
        val id: String,
        val type: String,
        val title: String,
        var items: ArrayList<out Filterable>,
        var item: Boolean = false,

        ) : Parcelable {
    companion object {
        const val MULTI = "multi"
        const val SINGLE = "single"
        const val SWITCH = "switch"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterModel> {
            override fun createFromParcel(parcel: Parcel): FilterModel {
                val id = parcel.readString()!!
                val type = parcel.readString()!!
                val title = parcel.readString()!!
                val size = parcel.readInt()
                val items = ArrayList<Filterable>(size)
                repeat(size) {
                    // readParcelable picks a creator from the class name that writeParcelable
                    // stored, loading it with this class's loader.
                    items.add(parcel.readParcelable<Filterable>(FilterModel::class.java.classLoader)!!)
                }
                return FilterModel(
                        id,
                        type,
                        title,
                        items,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FilterModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * True when nothing is selected, including when the list is empty.
     */
    fun isEmpty(): Boolean {
        return items.all { !it.selected }
    }

    /**
     * Returns the first selected value, or an empty string; the default sortTypes yields the range
     * label.
     */
    fun getSingle(): String =
            items.filter { it.selected }.let {
                if (it.isEmpty()) ""
                else (it.get(0).value)
            }

    val size: Int get() {
        return items.size
    }

    /**
     * For example, two of five selected gives "2".
     */
    fun count(): String = items.filter { it.selected }.size.toString()
    fun isMulti(): Boolean = type == MULTI
    fun isSingle(): Boolean = type == SINGLE
    fun isSwitch(): Boolean = type == SWITCH


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(title)
        out.writeInt(items.size)
        // map is used only to write each option along with its class name.
        items.map { out.writeParcelable(it, flags) }
        out.writeInt(if (item) 1 else 0)
    }
}
