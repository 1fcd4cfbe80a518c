package ru.garnetix.legacy.adapter.dragadapter

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import android.widget.FrameLayout

/**
 * Drag shadow of the whole row, held at the touch point, drawn without the row's foreground (so
 * no pressed ripple shows in the shadow).
 */
class NoForegroundShadowBuilder(view: View, touchPoint: Point) : View.DragShadowBuilder(view) {

    /**
     * The point is copied, so later changes to the caller's Point do not move the shadow.
     */
    private val touchPoint = Point(touchPoint)

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        // The shadow is the full size of the row.
        outShadowSize.set(view.width, view.height)
        outShadowTouchPoint.set(touchPoint.x, touchPoint.y)
    }

    override fun onDrawShadow(canvas: Canvas) {
        val foreground = (view as? FrameLayout)?.foreground
        // The foreground is removed only for this draw and then put back, so the row on screen
        // keeps it. Rows that are not FrameLayouts are drawn as they are.
        if (foreground != null) (view as FrameLayout).foreground = null
        view.draw(canvas)
        if (foreground != null) (view as FrameLayout).foreground = foreground
    }
}
