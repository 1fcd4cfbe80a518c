/*
 * A contract for a type that exposes a partial list of items along with an integer total.
 */
package ru.garnetix.common.entity

interface ShortList<T> {
    val shortList: ArrayList<T>
    val total: Int
}
