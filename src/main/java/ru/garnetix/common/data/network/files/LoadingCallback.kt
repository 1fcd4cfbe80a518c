/*
 * Receives a loader's total, progress per finished file, and its end.
 */
package ru.garnetix.common.data.network.files

interface LoadingCallback {
    fun onCreate(max: Int)

    fun onProgress(current: Int, max: Int)

    fun onDestroy()
}
