package ru.garnetix.common.base.htmltextview

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Applies bold, italic and underline styling to a region of text.
 */
class AppearanceSpan(
    private val boldText: Boolean,
    private val italicText: Boolean,
    private val underlineText: Boolean
) : CharacterStyle() {

    override fun updateDrawState(tp: TextPaint) {
        tp.isFakeBoldText = boldText
        tp.isUnderlineText = underlineText
        if (italicText) {
            // A skew of -0.25 slants glyphs to fake italics. The else branch sets 0 so no skew
            // carries over on the reused paint.
            tp.textSkewX = -0.25f
        } else {
            tp.textSkewX = 0f
        }
    }
}
