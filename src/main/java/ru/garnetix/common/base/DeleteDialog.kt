/*
 * Shows a delete confirmation with a header, a message, a cancel button and a "yes" button. On
 * "yes" it reports to the parent fragment's onActivityResult and also sets a fragment result on
 * the activity's fragment manager. Header and message come from fields set directly or from
 * arguments, and saved state overrides both when the dialog is recreated. The request code and
 * result key fall back to DELETE_RESULT and DELETE_SIGNAL when unset.
 */
package ru.garnetix.common.base

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import ru.garnetix.common.R
import ru.garnetix.common.core.BaseDialog

class DeleteDialog : BaseDialog(), View.OnClickListener {

    private var dialogView: View? = null
    var header: String? = null
    var message: String? = null
    /**
     * Zero means unset. It is never read from arguments; it is only set directly or restored from
     * saved state.
     */
    var customCode: Int = 0
    var customSignal: String = ""

    companion object {

        /**
         * Arguments are stored under "title", "message" and "DELETE". A null signal leaves
         * customSignal empty, so the DELETE_SIGNAL key is used.
         */
        fun newInstance(title: String? = null, message: String, signal: String? = null): DeleteDialog {

            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putString("DELETE", signal)
            val fragment = DeleteDialog()
            fragment.arguments = args
            return fragment
        }

        const val DELETE_SIGNAL = "DELETE_SIGNAL"
        const val DELETE_RESULT  = 777
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //arguments only fill values that were not set directly
        if (header == null) {
            header = arguments?.getString("title")
        }

        if (message == null) {
            message = arguments?.getString("message")
        }
        // Unlike header and message, this is always overwritten from arguments and is not saved in
        // instance state, so after recreation it comes back from arguments.
        customSignal = arguments?.getString("DELETE") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_header_message, null)

        val alertDialog = AlertDialog.Builder(activity).setView(dialogView)

        // Restoring here overrides what onCreate read from arguments, so a header or message set
        // directly before the first show survives recreation.
        if (savedInstanceState != null) {
            restore(savedInstanceState)
        }

        dialogView?.findViewById<TextView>(R.id.header)?.let {
            it.text = header
        }
        dialogView?.findViewById<TextView>(R.id.message)?.let {
            it.text = message
        }

        setupDialogButtons()
        val dialog = alertDialog.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("message", message)
        // The header is saved under "text", not "title", and restore reads the same key.
        outState.putString("text", header)
        outState.putInt("CODE", customCode)
    }

    fun restore(savedState: Bundle) {
        message = savedState.getString("message")
        header = savedState.getString("text")
        customCode = savedState.getInt("CODE")
    }

    private fun setupDialogButtons() {
        dialogView?.findViewById<View>(R.id.cancel_button)?.let {
            it.setOnClickListener(this)
        }
        dialogView?.findViewById<Button>(R.id.positive_button)?.let {
            it.text = getString(R.string.yes)
            it.setOnClickListener(this)
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.cancel_button) {
            dismissAllowingStateLoss()
        }
        if (view.id == R.id.positive_button) {
            // A customCode of 0 sends request code DELETE_RESULT (777), and no data intent is
            // passed.
            parentFragment?.onActivityResult(if (customCode == 0) DELETE_RESULT
            else customCode, Activity.RESULT_OK, null)
            requireActivity().supportFragmentManager.setFragmentResult(if (customSignal.isEmpty()) DELETE_SIGNAL
                else customSignal, Bundle())
            dismissAllowingStateLoss()
        }
    }
}
