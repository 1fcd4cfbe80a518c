/*
 * Holds calendar display settings plus a date-keyed map of per-day strings, with small wrappers to
 * read, add and remove entries. Only the five scalar settings travel through the parcel; the map
 * is not written, so an instance rebuilt by CREATOR starts with it empty.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.TreeMap

class CalendarModel() : Parcelable {
    /**
     * TreeMap keeps the date keys in their natural string order; put replaces any value already
     * stored for a date.
     */
    private val customDayModels = TreeMap<String, String>()
    var checkedDate: String? = null
    var isShowMonthArea = true
    @JvmField
    var itemHeight = 36
    var isSixMonth = true
    @JvmField
    var pagerID: Int = 0

    constructor(parcel: Parcel) : this() {
        checkedDate = parcel.readString()
        isShowMonthArea = parcel.readByte() != 0.toByte()
        itemHeight = parcel.readInt()
        isSixMonth = parcel.readByte() != 0.toByte()
        pagerID = parcel.readInt()
    }

    /**
     * Merges the given entries into the existing map rather than replacing it, so earlier dates
     * not in the argument remain.
     */
    fun setCalendarModel(customDayModels: TreeMap<String, String>) = this.customDayModels.putAll(customDayModels)

    fun isEmpty() = this.customDayModels.isEmpty()

    fun put(date: String, dayCharge: String) {
        customDayModels.put(date, dayCharge)
    }

    fun containsKey(date: String): Boolean {
        return customDayModels.containsKey(date)
    }

    fun remove(date: String) {
        customDayModels.remove(date)
    }

    operator fun get(date: String): String? {
        return customDayModels[date]
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkedDate)
        parcel.writeByte(if (isShowMonthArea) 1 else 0)
        parcel.writeInt(itemHeight)
        parcel.writeByte(if (isSixMonth) 1 else 0)
        parcel.writeInt(pagerID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalendarModel> {
        override fun createFromParcel(parcel: Parcel): CalendarModel {
            return CalendarModel(parcel)
        }

        override fun newArray(size: Int): Array<CalendarModel?> {
            return arrayOfNulls(size)
        }
    }
}
