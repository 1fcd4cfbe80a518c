/*
 * Shows a confirmation dialog built from the dialog_call layout, filling its header and message
 * views from the public fields, which must be set before the dialog is created. Cancel only
 * dismisses it. The positive button reports RESULT_OK to the parent fragment's onActivityResult,
 * using customCode as the request code, or DELETE_RESULT when customCode is 0, and then dismisses.
 */
package ru.garnetix.legacy.dialog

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
import androidx.fragment.app.DialogFragment
import ru.garnetix.legacy.R

/**
 * Диалоговое окно на удаление сущности.
 */

class DeleteDialog : DialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateDialog before setupDialogButtons runs, so that the buttons can be found
     * in the inflated layout.
     */
    private var dialogView: View? = null
    var message: String? = null
    var header: String? = null
    /**
     * 0 means DELETE_RESULT is used; any other value replaces it, so 5 produces
     * onActivityResult(5, RESULT_OK, null).
     */
    var customCode = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        dialogView = inflater?.inflate(R.layout.dialog_call, null)

        val dialog = AlertDialog.Builder(activity)
            .setView(dialogView)
        (dialogView?.findViewById<View>(R.id.header) as TextView).text = header
        (dialogView?.findViewById<View>(R.id.message) as TextView).text = message
        // Must come after dialogView is assigned, or the lookups find nothing and no click
        // listeners are attached.
        setupDialogButtons()
        return dialog.create().apply {
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Replaces the transparent drawable set on the line above with the rounded-corners
            // background.
            window?.setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog)
        }
    }

    private fun setupDialogButtons() {
        dialogView?.findViewById<View>(R.id.cancel_button)?.setOnClickListener(this)
        val button = dialogView?.findViewById<Button>(R.id.positive_button)
        button?.text = getString(R.string.yes)
        button?.setOnClickListener(this)
    }


    override fun onClick(view: View) {
        if (view.id == R.id.cancel_button)
            dismissAllowingStateLoss()
        if (view.id == R.id.positive_button) {
            // With no parent fragment, no result is delivered, but the dialog still closes.
            parentFragment?.onActivityResult(if (customCode == 0) DELETE_RESULT else customCode, Activity.RESULT_OK, null)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val DELETE_RESULT = 777
    }
}
