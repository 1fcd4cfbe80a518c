/*
 * Draws its parent's progress only while a flag, set by start and cleared by stop, is on.
 */
package ru.garnetix.common.base

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import ru.garnetix.common.view.CircularProgressBar

/**
 * The screen-wide progress spinner: it turns only between start() and stop().
 */
class Loader(context: Context, attrs: AttributeSet?) : CircularProgressBar(context, attrs) {

    private var running = false

    fun start() {
        running = true
        // Forces a redraw so the change shows at once.
        invalidate()
    }

    fun stop() {
        running = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (running) super.onDraw(canvas)
    }
}
