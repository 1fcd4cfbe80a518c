/*
 * The drawable is drawn into a bitmap only once, here at construction, and that bitmap becomes the
 * paint's shader. Each draw then paints the bounds rectangle, and the shader repeats or clamps the
 * image to fill it. Alpha and the color filter are set on that paint.
 */
package ru.garnetix.common.base

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/**
 * Fills its bounds by repeating the given drawable, drawn at its intrinsic size, with tileMode
 * on both axes.
 */
class TileDrawable(drawable: Drawable, tileMode: Shader.TileMode) : Drawable() {

    private val paint = Paint().apply {
        shader = BitmapShader(drawable.toBitmap(config = Bitmap.Config.ARGB_8888), tileMode, tileMode)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
