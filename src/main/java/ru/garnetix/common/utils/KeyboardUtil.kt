/*
 * Keeps content above the soft keyboard by padding a view's bottom by the height the visible
 * window frame has lost, and offers static helpers to show or hide the keyboard. The constructor
 * registers a global layout listener on the activity's decor view. disable removes it, and enable
 * re-registers it without duplicates.
 */
package ru.garnetix.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import ru.garnetix.common.Garnetix

class KeyboardUtil(activity: Activity, contentView: View) {

    /**
     * Latches true the first time the computed difference is negative and is never reset, so every
     * later pass also adds the frame's top offset.
     */
    private var customHeight: Boolean = false

    private val decorView: View = activity.window.decorView

    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        decorView.getWindowVisibleDisplayFrame(r)
        // Example: a 2000px screen with the visible frame ending at 1200 gives 800, which becomes
        // the content view's bottom padding.
        var heightDifference: Int =
            decorView.context.resources.displayMetrics.heightPixels - r.bottom
        if (heightDifference < 0) {
            customHeight = true
        }
        if (customHeight) {
            heightDifference += r.top
        }

        if (heightDifference > 0) {
            if (contentView.paddingBottom != heightDifference) {
                // setPadding also zeroes the left, top and right padding of the content view.
                contentView.setPadding(0, 0, 0, heightDifference)
            }
        } else if (heightDifference < 0) {
            if (contentView.paddingTop != heightDifference) {
                contentView.setPadding(0, 0, 0, 0)
            }
        } else {
            if (contentView.paddingBottom != 0) {
                contentView.setPadding(0, 0, 0, 0)
            }
        }

        // enable keeps a single registration of the listener on every layout of a NestedScrollView; the zero scrolls
        // make it re-check its scroll bounds after the padding change.
        if (contentView is NestedScrollView && contentView.height > 0 ) {
            enable()
            contentView.smoothScrollBy(0,0)
            contentView.scrollBy(0,0)
        }
    }

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    fun enable() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    fun disable() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
    }

    companion object {

        fun hideKeyboard(activity: Activity) {
            if (activity.currentFocus != null) {
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            }
        }

        /**
         * Only sets ADJUST_RESIZE on the dialog's window; it does not itself request the keyboard.
         */
        fun showKeyboardFromDialog(dialog: Dialog?) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        /**
         * SHOW_FORCED keeps the keyboard up until it is hidden explicitly, and toggling hides it
         * if it is already shown.
         */
        fun showKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        }

        fun showKeyboard() {
            val imm = Garnetix.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        }
    }
}
