/*
 * Each handled opening tag puts a zero-length mark span at the end of the output. The matching
 * closing tag finds the newest mark of that kind, removes it and lays the real spans over the text
 * added since then. Open lists sit on two parallel stacks, one holding the list tag and one the
 * next ol number, so nested lists indent and number apart. Table text is cut out of the output as
 * it is parsed and gathered into tableHtml. All of this state stays in the instance between calls.
 */
package ru.garnetix.common.base.htmltextview

import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import android.text.style.URLSpan
import android.view.View
import org.xml.sax.Attributes
import kotlin.math.roundToInt

/**
 * Formats what Html.fromHtml leaves out or handles poorly: ul/ol lists (bullets and numbers,
 * indented per nesting level), links that report clicks to the OnClickATagListener, and, when a
 * ClickableTableSpan or DrawTableLinkSpan is set, tables replaced by those spans. Works through
 * WrapperContentHandler on html passed through overrideTags.
 */
class HtmlTagHandler {

    private var clickableTableSpan: ClickableTableSpan? = null
    private var drawTableLinkSpan: DrawTableLinkSpan? = null
    private var tagClickListenerProvider: HtmlFormatter.TagClickListenerProvider? = null
    private var listIndent = DEFAULT_INDENT
    /**
     * Stack of open list tags, by escaped name, innermost last; its size is the nesting depth.
     */
    private val lists = ArrayDeque<String>()
    /**
     * Next number for each open list, kept in step with lists; entries pushed for ul are never
     * read.
     */
    private val olNextIndex = ArrayDeque<Int>()
    private var tableHtml = StringBuilder()
    /**
     * Depth of open tables; only the outermost table resets tableHtml and gets a placeholder.
     */
    private var tableLevel = 0

    private class ListItem
    private class Link(val href: String?)
    private class TableMark

    fun setClickableTableSpan(clickableTableSpan: ClickableTableSpan?) {
        this.clickableTableSpan = clickableTableSpan
    }

    fun setDrawTableLinkSpan(drawTableLinkSpan: DrawTableLinkSpan?) {
        this.drawTableLinkSpan = drawTableLinkSpan
    }

    fun setOnClickATagListenerProvider(provider: HtmlFormatter.TagClickListenerProvider?) {
        tagClickListenerProvider = provider
    }

    fun setListIndentPx(indent: Float) {
        // Example: 12.6 becomes 13 px.
        listIndent = indent.roundToInt()
    }

    /**
     * Newer Html versions handle ul, ol, li and a themselves and never pass them on, so they are
     * renamed; the leading placeholder makes the first tag an unknown one, which hooks
     * WrapperContentHandler in before any real tag.
     */
    fun overrideTags(html: String?): String =
        "<$PLACEHOLDER></$PLACEHOLDER>" + TAG_PATTERN.replace(html.orEmpty()) {
            "<${it.groupValues[1]}$ESCAPED${it.groupValues[2].lowercase()}"
        }

    /**
     * Returns false for a tag it leaves to Html.
     */
    fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes?): Boolean {
        when (tag.lowercase()) {
            // Renamed tags match UL, OL, LI and A; table tags keep their own names.
            UL, OL -> if (opening) {
                lists.addLast(tag.lowercase())
                olNextIndex.addLast(1)
            } else {
                lists.removeLast()
                olNextIndex.removeLast()
            }
            LI -> if (opening) startListItem(output) else endListItem(output)
            A -> if (opening) start(output, Link(attributes?.getValue("href"))) else endLink(output)
            "table", "tr", "th", "td" -> {
                // With neither table span set, tables are left to Html's default handling.
                if (clickableTableSpan == null && drawTableLinkSpan == null) return false
                handleTableTag(opening, tag.lowercase(), output)
            }
            else -> return false
        }
        return true
    }

    private fun startListItem(output: Editable) {
        appendNewLine(output)
        start(output, ListItem())
        if (lists.lastOrNull() == OL) {
            // Example: the third li of an ol takes 3, stores 4 and writes "3. ".
            val index = olNextIndex.removeLast()
            olNextIndex.addLast(index + 1)
            output.append("$index. ")
        }
    }

    private fun endListItem(output: Editable) {
        appendNewLine(output)
        // The margin grows by two indents per level below the top: depth 1 gives 0, and depth 2
        // with a 10 px indent gives 20 px.
        val margin = LeadingMarginSpan.Standard(listIndent * 2 * (lists.size - 1).coerceAtLeast(0))
        // Numbered items already carry their number as text, so only ul items get a bullet.
        if (lists.lastOrNull() == OL) end(output, ListItem::class.java, margin)
        else end(output, ListItem::class.java, margin, BulletSpan(listIndent))
    }

    private fun endLink(output: Editable) {
        val link = last(output, Link::class.java) ?: return
        val where = output.getSpanStart(link)
        // The text is read while the mark still stands, so it is exactly what the link wraps.
        val text = output.substring(where)
        val href = link.href
        end(output, Link::class.java, object : URLSpan(href) {
            override fun onClick(widget: View) {
                // A missing provider or listener counts as not handled; then the URL opens as
                // usual, if there is an href.
                val handled = tagClickListenerProvider?.provideTagClickListener()?.onClick(widget, text, href) == true
                if (!handled && href != null) super.onClick(widget)
            }
        })
    }

    /**
     * Table text is moved out of the output into tableHtml tag by tag; at the end of the outermost
     * table a placeholder carrying the table spans takes its place.
     */
    private fun handleTableTag(opening: Boolean, tag: String, output: Editable) {
        if (opening) {
            // Post-increment: only a table opened at depth 0 starts a new buffer; nested tables
            // add to it.
            if (tag == "table" && tableLevel++ == 0) tableHtml = StringBuilder()
            tableHtml.append("<$tag>")
            start(output, TableMark())
            return
        }
        // Each closing tag moves the text since its own mark into tableHtml and deletes it from
        // the output, so cell text ends up between the tag strings in parse order.
        val mark = last(output, TableMark::class.java) ?: return
        val where = output.getSpanStart(mark)
        output.removeSpan(mark)
        tableHtml.append(output.subSequence(where, output.length)).append("</$tag>")
        output.delete(where, output.length)
        // Pre-decrement: the placeholder goes in only when the outermost table closes.
        if (tag == "table" && --tableLevel == 0) {
            output.append(TABLE_PLACEHOLDER)
            // Each table gets fresh span copies from newInstance, laid over the placeholder text.
            drawTableLinkSpan?.let { output.setSpan(it.newInstance(), where, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            clickableTableSpan?.let {
                val span = it.newInstance().apply { tableHtml = this@HtmlTagHandler.tableHtml.toString() }
                output.setSpan(span, where, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun appendNewLine(output: Editable) {
        // Adds no line break at the start of the output and never doubles one.
        if (output.isNotEmpty() && output.last() != '\n') output.append("\n")
    }

    private fun start(output: Editable, mark: Any) {
        // Zero-length mark at the current end; its start later shows where the element's text
        // began.
        output.setSpan(mark, output.length, output.length, Spannable.SPAN_MARK_MARK)
    }

    private fun end(output: Editable, kind: Class<*>, vararg replaces: Any) {
        val mark = last(output, kind) ?: return
        val where = output.getSpanStart(mark)
        output.removeSpan(mark)
        // An element that added no text gets no spans.
        if (where != output.length) {
            replaces.forEach { output.setSpan(it, where, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }

    /**
     * Takes the newest mark, so among nested elements of one kind the innermost one closes first.
     */
    private fun <T> last(output: Editable, kind: Class<T>): T? =
        output.getSpans(0, output.length, kind).lastOrNull { output.getSpanFlags(it) == Spannable.SPAN_MARK_MARK }

    companion object {
        private const val DEFAULT_INDENT = 10
        private const val ESCAPED = "html_textview_escaped_"
        private const val PLACEHOLDER = "${ESCAPED}placeholder"
        private const val UL = "${ESCAPED}ul"
        private const val OL = "${ESCAPED}ol"
        private const val LI = "${ESCAPED}li"
        private const val A = "${ESCAPED}a"
        /**
         * Text under the table spans; DrawTableLinkSpan draws over it.
         */
        private const val TABLE_PLACEHOLDER = "table placeholder"
        /**
         * Example: </UL> becomes </html_textview_escaped_ul, and the rest of the tag stays the
         * same.
         */
        private val TAG_PATTERN = Regex("<(/?)(ul|ol|li|a)\\b", RegexOption.IGNORE_CASE)
    }
}
