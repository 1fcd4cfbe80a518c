package ru.garnetix.common.base.htmltextview

import android.text.Editable
import android.text.Html
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader

/**
 * Passed to Html.fromHtml as its tag handler: on the first unknown tag it puts itself in front of
 * the parser's content handler, so every element, with its attributes, goes to the HtmlTagHandler
 * first and only the elements it does not take reach Html's own handling.
 */
class WrapperContentHandler(private val tagHandler: HtmlTagHandler) : ContentHandler, Html.TagHandler {

    private lateinit var contentHandler: ContentHandler
    private lateinit var output: Editable

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Only the first call installs the wrapper. Later calls come from Html for tags the
        // wrapper passed on, and do nothing.
        if (!::contentHandler.isInitialized) {
            // The first output is the Editable that Html builds into, and it is reused for every
            // tag.
            this.output = output
            contentHandler = xmlReader.contentHandler
            // From here on, the reader calls this class, which forwards everything it does not
            // take.
            xmlReader.contentHandler = this
        }
    }

    override fun startElement(uri: String?, localName: String, qName: String?, atts: Attributes?) {
        if (!tagHandler.handleTag(true, localName, output, atts)) contentHandler.startElement(uri, localName, qName, atts)
    }

    override fun endElement(uri: String?, localName: String, qName: String?) {
        // Closing tags carry no attributes.
        if (!tagHandler.handleTag(false, localName, output, null)) contentHandler.endElement(uri, localName, qName)
    }

    /**
     * Document start events come before the first tag and reach Html's handler directly; these
     * forwards serve events after install.
     */
    override fun setDocumentLocator(locator: Locator?) {
        contentHandler.setDocumentLocator(locator)
    }

    override fun startDocument() {
        contentHandler.startDocument()
    }

    override fun endDocument() {
        contentHandler.endDocument()
    }

    override fun startPrefixMapping(prefix: String?, uri: String?) {
        contentHandler.startPrefixMapping(prefix, uri)
    }

    override fun endPrefixMapping(prefix: String?) {
        contentHandler.endPrefixMapping(prefix)
    }

    override fun characters(ch: CharArray?, start: Int, length: Int) {
        // Text always goes to Html's handler, which appends it to output; that is how the marks
        // come to cover it.
        contentHandler.characters(ch, start, length)
    }

    override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) {
        contentHandler.ignorableWhitespace(ch, start, length)
    }

    override fun processingInstruction(target: String?, data: String?) {
        contentHandler.processingInstruction(target, data)
    }

    override fun skippedEntity(name: String?) {
        contentHandler.skippedEntity(name)
    }
}
