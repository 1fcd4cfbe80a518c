/*
 * Redirects the paste and paste-as-plain-text menu actions to a PasteListener when one is set, and
 * leaves the field's text unchanged; all other actions, and any action while no listener is set,
 * use the standard handling.
 */
package ru.garnetix.common.view

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that hands pasted text to its PasteListener instead of inserting it; without a
 * listener pasting works as usual.
 */
class MonitoringEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    fun interface PasteListener {
        fun onPaste(content: String)
    }

    private var pasteListener: PasteListener? = null

    fun setPasteListener(listener: PasteListener?) {
        pasteListener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val listener = pasteListener
        if (listener == null || (id != android.R.id.paste && id != android.R.id.pasteAsPlainText)) {
            return super.onTextContextMenuItem(id)
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // With no clip or an empty one, text is null and the listener is skipped, but true is
        // still returned, so nothing gets pasted.
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)
        if (text != null) listener.onPaste(text.toString())
        return true
    }
}
