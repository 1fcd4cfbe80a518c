package ru.garnetix.common.base.htmltextview

import android.view.View

/**
 * Receives a click on a link of formatted html: the link text and its href. Returning false lets
 * the link open as usual.
 */
interface OnClickATagListener {
    fun onClick(widget: View, spannedText: String, href: String?): Boolean
}
