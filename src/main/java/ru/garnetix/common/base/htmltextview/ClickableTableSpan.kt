/*
 * Clickable span that holds a table's HTML and creates fresh instances.
 */
package ru.garnetix.common.base.htmltextview

import android.text.style.ClickableSpan

abstract class ClickableTableSpan : ClickableSpan() {

    @JvmField
    var tableHtml: String? = null

    abstract fun newInstance(): ClickableTableSpan
}
