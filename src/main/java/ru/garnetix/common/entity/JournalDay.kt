/*
 * JournalDay records one calendar day, taking its day of month, month, day of week and time in
 * millis from a Calendar, and carries an intensity value. The no-arg constructor leaves every
 * field at zero. Parcelling writes the five fields in the order the Parcel constructor reads them.
 * compareTo orders days by day of month alone.
 */
package ru.garnetix.common.entity

import android.os.Parcel
import android.os.Parcelable

import java.util.Calendar

import ru.garnetix.common.utils.DateUtil

open class JournalDay : Parcelable, Comparable<Any?> {
    var dayOfWeek = 0
    var month = 0
    var date: Long = 0
    var dayNumber = 0

    /**
     * Set to -1 by the Calendar constructor, but left at 0 by the no-arg constructor.
     */
    var intensity = 0f

    constructor(calendar: Calendar) {
        dayNumber = calendar[Calendar.DATE]
        date = calendar.timeInMillis
        dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        // Calendar.MONTH is zero-based, so January is stored as 0.
        month = calendar[Calendar.MONTH]
        intensity = INTENSITY_DEFAULT_VALUE
    }

    constructor()

    fun isNow(): Boolean {
        // Treats the day as today when DateUtil.createDate gives the same result for the current
        // time and for date.
        return DateUtil.createDate(System.currentTimeMillis()) == DateUtil.createDate(date)
    }

    constructor(`in`: Parcel) {
        dayOfWeek = `in`.readInt()
        month = `in`.readInt()
        date = `in`.readLong()
        dayNumber = `in`.readInt()
        intensity = `in`.readFloat()
    }

    override fun toString(): String {
        return DateUtil.createDate(date)
    }

    override fun compareTo(other: Any?): Int {
        // A non-null value that is not a JournalDay throws ClassCastException. A null other
        // returns 1. Since only dayNumber is compared, the 5th of March and the 5th of April
        // compare as equal.
        val day = other as JournalDay?
        return day?.let { dayNumber.compareTo(it.dayNumber) } ?: 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dayOfWeek)
        dest.writeInt(month)
        dest.writeLong(date)
        dest.writeInt(dayNumber)
        dest.writeFloat(intensity)
    }

    /**
     * Naming the companion object CREATOR makes it the static field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<JournalDay> {
        private const val INTENSITY_DEFAULT_VALUE = -1f

        override fun createFromParcel(`in`: Parcel): JournalDay {
            return JournalDay(`in`)
        }

        override fun newArray(size: Int): Array<JournalDay?> {
            return arrayOfNulls(size)
        }
    }
}
