package ru.garnetix.common.base.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that moves to the next page every AUTO_SCROLL_INTERVAL ms while auto scroll is on; any
 * page change, by swipe or from code, restarts the wait.
 */
class AutoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var autoScroll = false
    private val scrollNext = Runnable {
        val count = adapter?.count ?: 0
        // The last page wraps to the first; for example, with 3 pages it goes 2 → 0. With no
        // pages, nothing moves.
        if (count > 0) currentItem = (currentItem + 1) % count
    }

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Each selection, including the one made by scrollNext, schedules the next step,
                // so the scrolls chain.
                if (autoScroll) schedule()
            }
        })
    }

    fun startAutoScroll() {
        autoScroll = true
        schedule()
    }

    fun stopAutoScroll() {
        autoScroll = false
        removeCallbacks(scrollNext)
    }

    private fun schedule() {
        // Removed first, so at most one step is ever pending.
        removeCallbacks(scrollNext)
        postDelayed(scrollNext, AUTO_SCROLL_INTERVAL)
    }

    override fun onDetachedFromWindow() {
        // A step pending at detach is dropped; onAttachedToWindow schedules again if auto scroll
        // is still on.
        removeCallbacks(scrollNext)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoScroll) schedule()
    }

    companion object {
        const val AUTO_SCROLL_INTERVAL = 6000L
    }
}
