/*
 * There is no ticking loop. elapsed holds the time banked on the current segment, and startedAt
 * holds the uptime of the last start, so the fill is elapsed plus the time since start, divided by
 * SEGMENT_DURATION. One delayed runnable fires when the segment's time is up and moves current on.
 * While running, each draw asks for the next animation frame. Pausing banks the time and cancels
 * the runnable, so start resumes with only the time left. Segment and count changes go through
 * restartSegment, which zeroes the time and posts again if running.
 */
package ru.garnetix.common.base.pager.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Story-style progress: one bar per page, filled one after another over SEGMENT_DURATION ms each.
 * When a segment fills, the listener gets the old and new page index and the next segment starts;
 * after the last one it starts again from the first. A linked ViewPager moves the active segment
 * to its page.
 */
class SegmentedProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface SegmentedProgressBarListener {
        fun onPage(oldPageIndex: Int, newPageIndex: Int)
    }

    private var listener: SegmentedProgressBarListener? = null
    private var viewPager: ViewPager? = null
    private var segmentCount = 0
    private var current = 0
    private var running = false
    /** Time already spent on the current segment, counted up to the last pause or start. */
    private var elapsed = 0L
    private var startedAt = 0L
    private val gap = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val nextSegment = Runnable {
        val old = current
        // Wraps around: with 3 segments, index 2 is followed by 0.
        current = (current + 1) % segmentCount
        restartSegment()
        listener?.onPage(old, current)
    }
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Page positions past the count map by remainder, so page 7 with 3 segments selects
            // segment 1; selecting the current segment keeps its progress.
            if (segmentCount > 0 && position % segmentCount != current) {
                current = position % segmentCount
                restartSegment()
            }
        }
    }

    fun setListener(listener: SegmentedProgressBarListener?) {
        this.listener = listener
    }

    fun setSegmentCount(count: Int) {
        segmentCount = count
        current = 0
        restartSegment()
    }

    fun setViewPager(pager: ViewPager?) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        pager?.addOnPageChangeListener(pageListener)
    }

    fun start() {
        // With no segments nothing runs, so nextSegment is never posted with a zero count.
        if (running || segmentCount == 0) return
        running = true
        startedAt = SystemClock.uptimeMillis()
        // Example: paused at 3000 ms, the segment ends 2000 ms after the restart.
        postDelayed(nextSegment, SEGMENT_DURATION - elapsed)
        invalidate()
    }

    fun pause() {
        if (!running) return
        running = false
        // Banks the time run since start, so onDraw and the next start see the total.
        elapsed += SystemClock.uptimeMillis() - startedAt
        removeCallbacks(nextSegment)
    }

    fun reset() {
        pause()
        current = 0
        elapsed = 0L
        invalidate()
    }

    private fun restartSegment() {
        elapsed = 0L
        if (running) {
            // running is cleared first so that start does not return early; start then posts a
            // full duration.
            running = false
            removeCallbacks(nextSegment)
            start()
        }
        invalidate()
    }

    override fun onDetachedFromWindow() {
        pause()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (segmentCount == 0) return
        val spent = elapsed + if (running) SystemClock.uptimeMillis() - startedAt else 0L
        val progress = (spent.toFloat() / SEGMENT_DURATION).coerceIn(0f, 1f)
        // Example: 300 px wide, three segments and a 4 px gap at density 1 give (300 - 8) / 3,
        // about 97.3 px each.
        val width = (width - paddingLeft - paddingRight - gap * (segmentCount - 1)) / segmentCount
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Half the height rounds the ends into pill shapes.
        val radius = (bottom - top) / 2
        for (i in 0 until segmentCount) {
            val left = paddingLeft + i * (width + gap)
            paint.color = BACKGROUND_COLOR
            canvas.drawRoundRect(left, top, left + width, bottom, radius, radius, paint)
            val filled = when {
                i < current -> 1f
                i == current -> progress
                else -> 0f
            }
            paint.color = Color.WHITE
            if (filled > 0f) canvas.drawRoundRect(left, top, left + width * filled, bottom, radius, radius, paint)
        }
        // Keeps drawing each frame while running; once paused, the next draw asks for no more.
        if (running) postInvalidateOnAnimation()
    }

    companion object {
        const val SEGMENT_DURATION = 5000L
        /**
         * White at part alpha, drawn behind each fill.
         */
        private const val BACKGROUND_COLOR = 0x66FFFFFF
    }
}
