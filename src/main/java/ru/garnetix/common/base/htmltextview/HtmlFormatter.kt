/*
 * Turns an HTML string into a Spanned, with HtmlTagHandler handling custom tags. The builder
 * overload unpacks its settings and wraps the link click listener in a provider. The other
 * overload configures a new handler and rewrites tags with overrideTags. It then parses with
 * HtmlCompat in compact mode and strips trailing newlines when removeTrailingWhiteSpace is set,
 * and uses Html.fromHtml otherwise.
 */
package ru.garnetix.common.base.htmltextview

import android.text.Html
import android.text.Spanned

import androidx.core.text.HtmlCompat

object HtmlFormatter {
    fun formatHtml(builder: HtmlFormatterBuilder): Spanned? {
        return formatHtml(
            builder.html,
            builder.imageGetter,
            builder.clickableTableSpan,
            builder.drawTableLinkSpan,
            object : TagClickListenerProvider {
                // Reads the listener from the builder on each call, so it is fetched when needed
                // rather than when formatting starts.
                override fun provideTagClickListener(): OnClickATagListener? {
                    return builder.onClickATagListener
                }
            },
            builder.indent,
            builder.isRemoveTrailingWhiteSpace
        )
    }

    fun formatHtml(
        html: String?,
        imageGetter: Html.ImageGetter?,
        clickableTableSpan: ClickableTableSpan?,
        drawTableLinkSpan: DrawTableLinkSpan?,
        tagClickListenerProvider: TagClickListenerProvider,
        indent: Float,
        removeTrailingWhiteSpace: Boolean
    ): Spanned? {
        // Each call builds its own handler, so settings never carry over between calls.
        val htmlTagHandler = HtmlTagHandler().apply {
            setClickableTableSpan(clickableTableSpan)
            setDrawTableLinkSpan(drawTableLinkSpan)
            setOnClickATagListenerProvider(tagClickListenerProvider)
            setListIndentPx(indent)
        }
        val overriddenHtml: String = htmlTagHandler.overrideTags(html)
        return if (removeTrailingWhiteSpace) {
            removeHtmlBottomPadding(
                HtmlCompat.fromHtml(
                    overriddenHtml, HtmlCompat.FROM_HTML_MODE_COMPACT, imageGetter,
                    WrapperContentHandler(htmlTagHandler)
                )
            )
        } else {
            Html.fromHtml(
                overriddenHtml, imageGetter,
                WrapperContentHandler(htmlTagHandler)
            )
        }
    }

    private fun removeHtmlBottomPadding(text: Spanned?): Spanned? {
        if (text == null) {
            return null
        }
        var spanned: Spanned = text
        // Drops newlines from the end one at a time; text made only of newlines ends up empty.
        while (spanned.isNotEmpty() && spanned.get(spanned.length - 1) == '\n') {
            spanned = spanned.subSequence(0, spanned.length - 1) as Spanned
        }
        return spanned
    }

    interface TagClickListenerProvider {
        fun provideTagClickListener(): OnClickATagListener?
    }
}
