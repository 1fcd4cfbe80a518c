/*
 * Reads the orientation and reverse-layout flag from a RecyclerView's layout manager. Each method
 * first passes the manager through check(), so any manager that is not a LinearLayoutManager ends
 * the call with an IllegalStateException before the cast.
 */
package ru.garnetix.common.base.recycler.sticky.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutOrientationProvider : OrientationProvider {

    override fun getOrientation(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager
        throwIfNotLinearLayoutManager(layoutManager)
        val manager: LinearLayoutManager? = layoutManager as LinearLayoutManager?
        return manager?.orientation ?: 0
    }

    override fun isReverseLayout(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager
        throwIfNotLinearLayoutManager(layoutManager)
        val manager: LinearLayoutManager? = layoutManager as LinearLayoutManager?
        return manager!!.reverseLayout
    }

    private fun throwIfNotLinearLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        // Null also fails this check, because null is not a LinearLayoutManager, so a RecyclerView
        // without a manager throws rather than getting a default.
        check(layoutManager is LinearLayoutManager) { "StickyListHeadersDecoration can only be used with a LinearLayoutManager." }
    }
}
