package ru.garnetix.legacy.adapter

/**
 * Adapter fed page by page: setItems replaces the list, addItems appends the next page.
 */
interface LoadingAdapter<T> {
    fun addItems(items: ArrayList<T>)
    fun setItems(items: ArrayList<T>)
}
