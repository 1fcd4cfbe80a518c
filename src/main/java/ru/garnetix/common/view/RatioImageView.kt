/*
 * Keeps the view's measured height at its measured width times ratio and measures again whenever
 * ratio changes; the default of 1 makes it square.
 */
package ru.garnetix.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose height follows its measured width times ratio; square by default.
 */
open class RatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var ratio = 1f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A width of 200 with ratio 0.5 gives a height of 100; the height the parent asked for is
        // discarded.
        setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
    }
}
