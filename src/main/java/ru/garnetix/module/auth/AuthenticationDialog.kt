/*
 * Asks the user to sign in through a cancelable dialog built from a custom layout. onCreateDialog
 * inflates the view and stores it in dialogView before setupButtons wires its buttons. The
 * positive button opens the login screen from the host activity, and both buttons close the
 * dialog.
 */
package ru.garnetix.module.auth

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ru.garnetix.R
import ru.garnetix.activity.LoginActivity

class AuthenticationDialog : DialogFragment() {
	private var dialogView: View? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_call, null)
		val builder = AlertDialog.Builder(activity).setView(dialogView)
		setupButtons()

		val dialog: Dialog = builder.create()
		dialogView?.findViewById<TextView>(R.id.message)?.setText(R.string.need_authentication)
		isCancelable = true
		dialog.setCanceledOnTouchOutside(true)
		// The rounded-corner drawable set on the next line replaces this transparent one as the
		// window background.
		dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		dialog.window?.setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog)

		return dialog
	}


	private fun setupButtons() {
		dialogView?.findViewById<Button>(R.id.positive_button)?.setText(R.string.authenticate)
		dialogView?.findViewById<Button>(R.id.positive_button)?.setOnClickListener {
			// The login screen is launched from the host activity, not the fragment, so the result
			// with request code 1 arrives in the activity's onActivityResult.
			activity?.startActivityForResult(Intent(activity, LoginActivity::class.java),1)
			this.dismiss()
		}
		dialogView?.findViewById<Button>(R.id.cancel_button)?.text = getString(R.string.later)
		dialogView?.findViewById<Button>(R.id.cancel_button)?.setOnClickListener { this.dismiss() }
	}
}
