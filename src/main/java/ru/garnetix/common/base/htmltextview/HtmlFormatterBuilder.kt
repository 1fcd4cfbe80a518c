package ru.garnetix.common.base.htmltextview

import android.text.Html

/**
 * Settings for HtmlFormatter.formatHtml: the html to format, and fixed defaults for the rest (no
 * image getter, table spans or link listener, a 24 px list indent, trailing blank lines removed).
 */
class HtmlFormatterBuilder {

    var html: String? = null
        private set
    /**
     * These are fixed, and only html has a setter.
     */
    val imageGetter: Html.ImageGetter? = null
    val clickableTableSpan: ClickableTableSpan? = null
    val drawTableLinkSpan: DrawTableLinkSpan? = null
    val onClickATagListener: OnClickATagListener? = null
    /**
     * The list indent is in px.
     */
    val indent = 24.0f
    val isRemoveTrailingWhiteSpace = true

    /**
     * Returns this so that calls can be chained.
     */
    fun setHtml(html: String?): HtmlFormatterBuilder {
        this.html = html
        return this
    }
}
