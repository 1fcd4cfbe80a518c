/*
 * Shows a small dialog telling the user that an entry was added to the calendar. It has a close
 * button and an open button. The open button builds a calendar-provider URI for the current
 * moment, launches a view intent for it, and then dismisses the dialog.
 */
package ru.garnetix.legacy.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import ru.garnetix.legacy.R

class EntryAddedToCalendarDialog : DialogFragment() {


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = LayoutInflater.from(activity)
        val dialogView: View = inflater.inflate(R.layout.dialog_entry_added_to_calendar, null)

        val dialog = AlertDialog.Builder(activity)
            .setView(dialogView)

        setupDialogView(dialogView)

        return dialog.create().apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // window!! throws if the created dialog has no window.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog)
        }
    }

    private fun setupDialogView(dialogView: View) {

        dialogView.findViewById<View>(R.id.btnClose).setOnClickListener { v ->
            dismiss()
        }

        dialogView.findViewById<View>(R.id.btnOpen).setOnClickListener { v ->
            val builder: Uri.Builder = CalendarContract.CONTENT_URI.buildUpon()
            builder.appendPath("time")
            ContentUris.appendId(builder, System.currentTimeMillis())
            val intent = Intent(Intent.ACTION_VIEW)
                .setData(builder.build())
            startActivity(intent)
            // Runs after startActivity returns, so the dialog closes once the calendar has been
            // launched.
            dismiss()
        }
    }
}
