/*
 * Confirmation dialog that reuses the call layout, showing a header and message from the caller
 * and relabelling the positive button as OK. Confirming calls the parent fragment's
 * onActivityResult with code 333, RESULT_OK and no data, while cancelling just closes. setHeader
 * and setMessage must run before onCreateDialog for their text to appear.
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

class CancelEntryDialog : DialogFragment(), View.OnClickListener {

  private var dialogView: View? = null
  private var header: String? = null
  private var message: String? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_call, null)
    val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
      .setView(dialogView)
    // A null header or message leaves that text view empty.
    dialogView?.findViewById<TextView>(R.id.header)?.text = header
    dialogView?.findViewById<TextView>(R.id.message)?.text = message

    setupDialogButtons()

    val dialog = builder.create()
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window?.setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog)
    return dialog
  }

  private fun setupDialogButtons() {
    dialogView?.findViewById<View>(R.id.cancel_button)?.setOnClickListener(this)
    // Replaces the layout's label. The same button is looked up a second time to attach the click
    // listener.
    dialogView?.findViewById<Button>(R.id.positive_button)?.text = getString(R.string.ok)
    dialogView?.findViewById<Button>(R.id.positive_button)?.setOnClickListener(this)
  }


  override fun onClick(view: View) {
    if (view.id == R.id.positive_button) {
      // Without a parent fragment the confirmation goes nowhere.
      parentFragment?.onActivityResult(333, Activity.RESULT_OK, null)
    }
    dismiss()
  }

  fun setHeader(header: String?) {
    this.header = header
  }

  fun setMessage(message: String?) {
    this.message = message
  }
}
