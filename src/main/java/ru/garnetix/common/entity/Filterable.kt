/*
 * Common option contract, Parcelable so FilterModel can write any implementation.
 */
package ru.garnetix.common.entity

import android.os.Parcelable

interface Filterable : Parcelable{
    var id: String
    var selected: Boolean
    var value: String
}
