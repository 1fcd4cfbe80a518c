/*
 * Asks the user to confirm a phone number and, on confirmation, opens the dialer with it. setPhone
 * must be called before the dialog is created, because onCreateDialog adds the number to the
 * message text only once.
 */
package ru.garnetix.legacy.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ru.garnetix.legacy.R

class CallDialog : DialogFragment(), View.OnClickListener {

  private var phone: String? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialogView: View = LayoutInflater.from(activity).inflate(R.layout.dialog_call, null)

    val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
      .setView(dialogView)
    isCancelable = true

    (dialogView.findViewById<View>(R.id.message) as TextView).append(" $phone?")

    dialogView.findViewById<View>(R.id.positive_button).setOnClickListener(this)
    dialogView.findViewById<View>(R.id.cancel_button).setOnClickListener(this)

    val dialog = builder.create()
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window?.setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog)
    return dialog
  }

  override fun onClick(view: View) {
    if (view.id == R.id.positive_button) {
      // ACTION_DIAL only fills in the dialer and does not place the call. If no app handles it,
      // the exception is caught and logged, so the dialog still closes.
      try {
        startActivity(
          Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$phone")
          )
        )
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    // Either button closes the dialog.
    dismiss()
  }

  fun setPhone(phone: String?) {
    this.phone = phone
  }
}
