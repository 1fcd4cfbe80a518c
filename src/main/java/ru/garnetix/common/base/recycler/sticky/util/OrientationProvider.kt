/*
 * Lets callers read a RecyclerView's orientation and reverse-layout direction without knowing its
 * layout manager.
 */
package ru.garnetix.common.base.recycler.sticky.util

import androidx.recyclerview.widget.RecyclerView

interface OrientationProvider {

    fun getOrientation(recyclerView: RecyclerView): Int

    fun isReverseLayout(recyclerView: RecyclerView): Boolean
}
