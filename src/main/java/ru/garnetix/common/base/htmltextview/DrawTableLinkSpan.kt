package ru.garnetix.common.base.htmltextview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws tableLinkText in place of an html table; used together with ClickableTableSpan, which
 * opens the table itself on a tap.
 */
open class DrawTableLinkSpan : ReplacementSpan() {

    var tableLinkText = ""
    var textSize = 80f
    var textColor = Color.BLUE

    /**
     * Every table gets its own copy, so each draws its own text.
     */
    open fun newInstance(): DrawTableLinkSpan = DrawTableLinkSpan().also {
        it.tableLinkText = tableLinkText
        it.textSize = textSize
        it.textColor = textColor
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Taking the size of the surrounding text means the 80f default only applies until the
        // span is first measured.
        textSize = paint.textSize
        // The width is that of tableLinkText alone, not of the text it replaces.
        return paint.measureText(tableLinkText).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // A copy, so the paint shared with the rest of the text keeps its color and size.
        val linkPaint = Paint(paint).apply {
            color = textColor
            textSize = this@DrawTableLinkSpan.textSize
        }
        // Drawn on the text baseline y, starting at x.
        canvas.drawText(tableLinkText, x, y.toFloat(), linkPaint)
    }
}
