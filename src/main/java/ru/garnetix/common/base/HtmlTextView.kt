/*
 * Shows HTML text, set from the html_text XML attribute or through setHtmlText, and makes its
 * links tappable by handling touches itself. onTouchEvent maps the touch point to a character
 * offset in the text layout and runs the ClickableSpan found at that offset.
 */
package ru.garnetix.common.base

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView

import ru.garnetix.common.R

class HtmlTextView(context: Context, attributeSet: AttributeSet?): AppCompatTextView(context, attributeSet) {

    init {
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.HtmlTextView)
        a.getString(R.styleable.HtmlTextView_html_text)?.let { setHtmlText(it) }
        a.recycle()
    }

    fun setHtmlText(text: String?) {
        // Null text clears the view instead of being parsed.
        setText(if (text != null) Html.fromHtml(text) else "")
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {

            if (text is Spanned) {
                var x = event.x.toInt()
                var y = event.y.toInt()
                // Turns view coordinates into layout coordinates. For example, x 120 with a left
                // padding of 20 and no scroll gives 100.
                x -= totalPaddingLeft
                y -= totalPaddingTop
                x += scrollX
                y += scrollY
                with(layout) {
                    val line = getLineForVertical(y)
                    val off = getOffsetForHorizontal(line, x.toFloat())
                    val spanned = this@HtmlTextView.text as Spanned
                    val link = spanned.getSpans(off, off, ClickableSpan::class.java)
                    if (link.isNotEmpty()) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(this@HtmlTextView)
                        }
                        // A down event over a link is consumed so the matching up event arrives
                        // here, and the click fires only on up.
                        return true
                    }
                }
            }
        }
        // Touches off a link, and every other action, return false and are not consumed.
        return false
    }
}
