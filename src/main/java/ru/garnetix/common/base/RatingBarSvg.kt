/*
 * At construction each progress layer is drawn once into a bitmap and put in a shader that repeats
 * it across and clamps it down. The background layer stays whole, and the other layers go into
 * clips anchored at the start, so progress uncovers them from the left. The new layers keep the
 * old ids, so RatingBar still finds its layers. Measuring then sets the width to one star per
 * star. If any layer has no intrinsic size, the original drawable and the default measuring are
 * kept.
 */
package ru.garnetix.common.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.graphics.drawable.toBitmap

/**
 * RatingBar whose star layers may be vector drawables: each layer is drawn once into a bitmap and
 * repeated along the bar, since RatingBar itself only repeats bitmaps.
 */
class RatingBarSvg(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs) {

    private var starWidth = 0

    init {
        (progressDrawable as? LayerDrawable)?.let { layers ->
            val tiled = (0 until layers.numberOfLayers).map { tile(layers.getDrawable(it), layers.getId(it)) }
            // One layer that can't be sized cancels the whole swap, so tiled and original layers
            // are never mixed.
            if (tiled.all { it != null }) {
                starWidth = tiled[0]!!.intrinsicWidth
                progressDrawable = LayerDrawable(tiled.map { it!! }.toTypedArray()).apply {
                    for (i in 0 until layers.numberOfLayers) setId(i, layers.getId(i))
                }
            }
        }
    }

    private fun tile(layer: Drawable, id: Int): Drawable? {
        val star = (layer as? ClipDrawable)?.drawable ?: layer
        if (star.intrinsicWidth <= 0 || star.intrinsicHeight <= 0) return null
        val bitmap = star.toBitmap(config = Bitmap.Config.ARGB_8888)
        val shape = ShapeDrawable(RectShape()).apply {
            intrinsicWidth = bitmap.width
            intrinsicHeight = bitmap.height
            paint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
        }
        return if (id == android.R.id.background) shape else ClipDrawable(shape, Gravity.START, ClipDrawable.HORIZONTAL)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (starWidth > 0) {
            // Example: 32 px stars and numStars 5 ask for 160 px, which resolveSizeAndState then
            // fits to the parent's limit.
            setMeasuredDimension(resolveSizeAndState(starWidth * numStars, widthMeasureSpec, 0), measuredHeight)
        }
    }
}
