/*
 * Offers to copy a booked entry into the device calendar and then adds it. On OK, if no account
 * name is stored in RepositoryImpl, a Google account picker opens first, and onActivityResult
 * saves the chosen name before continuing. addEventToCalendar requests any missing calendar
 * permission and resumes from onRequestPermissionsResult. Once both permissions are granted, it
 * builds the event from the Entry stored in arguments under "entry". It then shows
 * EntryAddedToCalendarDialog and dismisses itself.
 */
package ru.garnetix.legacy.dialog

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.google.android.gms.common.AccountPicker

import ru.garnetix.common.Garnetix
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.utils.CalendarHelper
import ru.garnetix.common.utils.PermissionUtils
import ru.garnetix.legacy.R

class AddEntryToCalendarDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_add_entry_to_calendar, null)
        val builder = AlertDialog.Builder(activity).setView(view)
        setListeners(view)
        val dialog = builder.create()
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Set after the transparent drawable, so the rounded background is the one that stays on
        // the window.
        dialog.window?.setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog)
        return dialog
    }

    private fun setListeners(view: View) {
        view.findViewById<View>(R.id.ok).setOnClickListener {
            if (TextUtils.isEmpty(RepositoryImpl.getInstance().accountName)) {
                pickUserAccount()
            } else {
                addEventToCalendar()
            }
        }
        view.findViewById<View>(R.id.cancel_button).setOnClickListener { dismiss() }
    }

    /**
     * If the pick is cancelled, the dialog closes. On success, the result Intent is
     * force-unwrapped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ACCOUNT_PICKER -> if (resultCode == Activity.RESULT_OK) {
                RepositoryImpl.getInstance().accountName =
                    data!!.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                addEventToCalendar()
            } else {
                dismiss()
            }
        }
    }

    /**
     * Both constants equal 409, so each permission result enters both blocks. Each block re-checks
     * one permission, and addEventToCalendar runs checkCalendarPermissions again before doing
     * anything.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == WRITE_CALENDAR) {
            if (PermissionUtils.isDenied(context as AppCompatActivity, Manifest.permission.WRITE_CALENDAR)) {
                dismiss()
            } else {
                addEventToCalendar()
            }
        }
        if (requestCode == WRITE_CALENDAR) {
            if (PermissionUtils.isDenied(context as AppCompatActivity, Manifest.permission.READ_CALENDAR)) {
                dismiss()
            } else {
                addEventToCalendar()
            }
        }
    }

    /**
     * When a permission is missing, a request is already pending and the dialog stays open. The
     * event is added only when the company has a name, but the confirmation appears whenever the
     * Entry parcelable exists.
     */
    private fun addEventToCalendar() {
        if (checkCalendarPermissions()) {
            if (context != null && arguments != null && arguments!!.containsKey("entry")) {
                arguments?.getParcelable<Entry>("entry")?.run {

                    company?.companyName?.let { companyName ->
                        val id = id
                        val title = serviceName
                        // Example: services costing 500.0 and 300.0 give 800.0, which goes on the
                        // last description line before the currency abbreviation.
                        var cost = 0.0
                        for (service in services) {
                            cost += service.cost
                        }
                        val currency = this.company?.currency?.abbr
                        CalendarHelper.addEvent(
                            id,
                            companyName,
                            "${title}\n\n${workerName}\n${cost} $currency",
                            millisStart,
                            millisEnd,
                        )
                    }
                    val addedDialog = EntryAddedToCalendarDialog()
                    context?.supportFragmentManager?.let {
                        addedDialog.show(it, "EntryAddedToCalendarDialog")
                    }

                }
            }
            dismiss()
        }
    }

    /**
     * Checks READ before WRITE and requests at most one permission per call, always under the
     * WRITE_CALENDAR code. Returns true only when neither permission is denied.
     */
    private fun checkCalendarPermissions(): Boolean {
        if (PermissionUtils.isDenied(context as AppCompatActivity, Manifest.permission.READ_CALENDAR)) {
            PermissionUtils.requestPermission(
                context as AppCompatActivity,
                WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR,
                Garnetix.getStr(R.string.calendar_permission)
            )
            return false
        } else if (PermissionUtils.isDenied(context as AppCompatActivity, Manifest.permission.WRITE_CALENDAR)) {
            PermissionUtils.requestPermission(
                context as AppCompatActivity,
                WRITE_CALENDAR,
                Manifest.permission.WRITE_CALENDAR, Garnetix.getStr(R.string.calendar_permission)
            )
            return false
        }
        return true
    }

    /**
     * Only accounts of type com.google are offered. The choice comes back to onActivityResult
     * under ACCOUNT_PICKER.
     */
    private fun pickUserAccount() {
        val intent = AccountPicker.newChooseAccountIntent(
            AccountPicker.AccountChooserOptions.Builder().setAllowableAccountsTypes(
                listOf(
                    "com.google"
                )
            ).build()
        )
        startActivityForResult(intent, ACCOUNT_PICKER)
    }

    companion object {
        private const val READ_CALENDAR = 409
        private const val WRITE_CALENDAR = 409
        private const val ACCOUNT_PICKER = 411
    }

    /**
     * Used by the permission helpers and supportFragmentManager. The cast throws if the host is
     * missing or is not a BaseActivity.
     */
    override fun getContext(): BaseActivity? {
        return super.getActivity() as BaseActivity
    }
}
