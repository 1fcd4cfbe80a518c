@file:JvmName("MergeKt")

package ru.garnetix.common.utils

/**
 * One list with the items of every list, in order.
 */
fun <T> merge(vararg lists: List<T>): List<T> = lists.flatMap { it }
