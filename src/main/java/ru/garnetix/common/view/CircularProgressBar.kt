/*
 * Each onDraw fits a circle into the padded area, turns uptime into a start angle, draws the arc
 * and requests the next frame; paint and arc are reused across frames.
 */
package ru.garnetix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import ru.garnetix.common.R

/**
 * Indeterminate spinner: an accent-coloured arc that turns once a second for as long as the view
 * is drawn.
 */
open class CircularProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3 * resources.displayMetrics.density
        color = context.getColor(R.color.colorAccent)
    }
    private val arc = RectF()

    override fun onDraw(canvas: Canvas) {
        // Half the stroke width is inset so the stroke stays inside the square.
        val inset = paint.strokeWidth / 2
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        arc.set(left + inset, top + inset, left + size - inset, top + size - inset)
        // Uptime modulo one turn sets the angle: 1250 ms gives 250 * 360 / 1000 = 90 degrees.
        val angle = SystemClock.uptimeMillis() % TURN_DURATION * 360f / TURN_DURATION
        canvas.drawArc(arc, angle, SWEEP_ANGLE, false, paint)
        // Redrawing from onDraw keeps the arc turning; without it the arc would freeze.
        postInvalidateOnAnimation()
    }

    companion object {
        private const val TURN_DURATION = 1000L
        private const val SWEEP_ANGLE = 270f
    }
}
