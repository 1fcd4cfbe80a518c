/*
 * Common contract that Icon and Image implement: an id, icon id, date and three image-size URLs.
 */
package ru.garnetix.common.entity

import android.os.Parcelable

abstract class ImageAdapter : Parcelable {
    abstract val date: String?
    abstract val id: Long
    abstract var iconId: Int
    abstract val small: String?
    abstract val medium: String?
    abstract val big: String?
}
