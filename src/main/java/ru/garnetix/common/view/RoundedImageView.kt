/*
 * Draws the image clipped to a rounded rectangle that covers the whole view, and redraws whenever
 * cornerRadius changes.
 */
package ru.garnetix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ru.garnetix.common.R

/**
 * ImageView clipped to a rectangle with rounded corners of cornerRadius (12 dp by default).
 */
class RoundedImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var cornerRadius = resources.getDimension(R.dimen.margin_12dp)
        set(value) {
            field = value
            invalidate()
        }
    private val clip = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        // The clip is rebuilt on every draw from the current size and radius, reusing the same
        // Path and RectF objects.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // Save and restore limit the clip to the image drawing, so the canvas is handed back
        // unclipped.
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }
}
