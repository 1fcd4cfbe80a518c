/*
 * Lets the user go to a booked entry or copy entries into the device calendar. The two newInstance
 * overloads choose the mode: a single moved entry makes the calendar button update that entry's
 * event, and a list makes it add one event per entry. The calendar button first makes sure the
 * repository holds an account name, launching the account picker if it does not. It then checks
 * READ_CALENDAR and WRITE_CALENDAR one at a time. Each picker or permission result comes back
 * through onActivityResult or onRequestPermissionsResult and calls changeCalendar again, until
 * both permissions are granted or a refusal dismisses the dialog. After writing, it shows
 * EntryAddedToCalendarDialog.
 */
package ru.garnetix.legacy.dialog

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.AccountPicker
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.core.BaseAlertDialog
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.utils.CalendarHelper
import ru.garnetix.common.utils.PermissionUtils
import ru.garnetix.legacy.R
import ru.garnetix.databinding.DialogGotoEntryBinding

class GoToEntryDialog : BaseAlertDialog() {

    /**
     * Created on first access, scoped to this fragment.
     */
    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    lateinit var binding: DialogGotoEntryBinding
    /**
     * Empty when the dialog was built with the single-entry overload.
     */
    var entries: ArrayList<Entry> = arrayListOf()
    var movedEntry: Entry? = null
    var company: Company? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the values exist before onCreateDialog and before any calendar
        // write.
        entries = arguments?.getParcelableArrayList("entries") ?: arrayListOf()
        // May be null; event titles then use an empty string.
        company = arguments?.getParcelable("beauty_shop")

        // если это перемещение, то будет 1 запись
        movedEntry = arguments?.getParcelable("entry")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // binding must be set before setupDialogView, which attaches listeners to its views; the
        // dialog shows binding.root.
        binding = DialogGotoEntryBinding.inflate(LayoutInflater.from(context))
        val mInflater = LayoutInflater.from(activity)
        val mView = mInflater.inflate(R.layout.dialog_goto_entry, null)

        val dialog = AlertDialog.Builder(activity)
            .setView(binding.root)

        setupDialogView()

        return dialog.create().apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog)
        }
    }

    /**
     * Метод установки listener на кнопки.
     */
    private fun setupDialogView() {

        binding.positiveButton.setOnClickListener {
            // Sends request code 8989 with RESULT_OK and an empty intent straight to the hosting
            // activity; if there is no activity, nothing is sent but the dialog still closes.
            val activitymy = activity as BaseActivity?
            activitymy?.onActivityResult(8989, Activity.RESULT_OK, Intent())
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            closeDialog()
        }

        binding.btnAddEventToCalendar.setOnClickListener {
            // A null or empty stored account name sends the user through the account picker first,
            // and the flow resumes in onActivityResult.
            if (TextUtils.isEmpty(RepositoryImpl.getInstance().accountName)) {
                pickUserAccount()
            } else {
                changeCalendar()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ACCOUNT_PICKER) {
            if (resultCode == Activity.RESULT_OK) {
                // Stores the chosen name so later presses skip the picker; cancelling the picker
                // dismisses the dialog instead.
                RepositoryImpl.getInstance().accountName = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                changeCalendar()
            } else {
                dismiss()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            WRITE_CALENDAR -> {
                // A grant calls changeCalendar again, which then checks the other permission; a
                // denial closes the dialog.
                if (!PermissionUtils.isDenied(context as AppCompatActivity, Manifest.permission.WRITE_CALENDAR)) {
                    changeCalendar()
                } else {
                    dismiss()
                }
            }

            READ_CALENDAR -> {
                if (!PermissionUtils.isDenied(context as AppCompatActivity, Manifest.permission.READ_CALENDAR)) {
                    changeCalendar()
                } else {
                    dismiss()
                }
            }
        }

    }

    private fun changeCalendar() {
        // The presence of a moved entry is what selects updating over adding.
        if (movedEntry != null) {
            updateEventInCalendar()
        } else {
            addEventToCalendar()
        }
    }

    private fun updateEventInCalendar() {

        // Проверка на разрешение чтения и записи, если они отсутствуют показ запроса.
        if (checkCalendarPermissions()) {
            // Записываем событие.
            movedEntry?.let {
                // Price is the sum of the service costs: services costing 500.0 and 300.0 give
                // 800.0, which the description shows as "800.0 <currency abbr>".
                var price = 0.0
                for (s in it.services) price += s.cost


                CalendarHelper.updateEvent(
                    it.id,
                    company?.name ?: "",
                    "${it.serviceName}\n\n${it.workerName}\n$price ${company?.currency?.abbr}  ",
                    it.millisStart,
                    it.millisEnd
                )

                // Shown on the activity's fragment manager because this dialog is dismissed right
                // after.
                EntryAddedToCalendarDialog().show((context as AppCompatActivity).supportFragmentManager, "EntryAddedToCalendarDialog")
            }

            // Reached only when both permissions are held; otherwise the dialog stays open until
            // the permission result arrives.
            dismiss()
        }
    }

    private fun addEventToCalendar() {
        if (checkCalendarPermissions()) {
            // Only the list overload stores the "entries" key. Without it nothing is written and
            // no confirmation appears, but the dialog still closes. An empty list still shows the
            // confirmation.
            if (arguments?.containsKey("entries") == true) {
                entries.forEach {
                    var price = 0.0
                    for (s in it.services) price += s.cost

                    CalendarHelper.addEvent(
                        it.id,
                        company?.name ?: "",
                        "${it.serviceName}\n\n${it.workerName}\n${price} ${company?.currency?.abbr}  ",
                        it.millisStart,
                        it.millisEnd
                    )
                }

                EntryAddedToCalendarDialog().show((context as AppCompatActivity).supportFragmentManager, "EntryAddedToCalendarDialog")
            }

            dismiss()
        }
    }

    // Метод проверки лок. разрешений на чтение и запись.
    private fun checkCalendarPermissions(): Boolean {
        // Read is checked before write, so at most one request is pending at a time. The method
        // returns false while a request is pending, and the caller resumes in
        // onRequestPermissionsResult.
        if (PermissionUtils.isDenied(context as AppCompatActivity, Manifest.permission.READ_CALENDAR)) {
            PermissionUtils.requestPermission(
                context as AppCompatActivity,
                READ_CALENDAR,
                Manifest.permission.READ_CALENDAR,
                Garnetix.getStr(R.string.calendar_permission)
            )

        } else if (PermissionUtils.isDenied(context as AppCompatActivity, Manifest.permission.WRITE_CALENDAR)) {
            PermissionUtils.requestPermission(
                context as AppCompatActivity,
                WRITE_CALENDAR,
                Manifest.permission.WRITE_CALENDAR,
                Garnetix.getStr(R.string.calendar_permission)
            )

        } else {
            return true
        }

        return false
    }

    /**
     * Вызов системного диалогового окна выбора аккаунта.
     */
    private fun pickUserAccount() {
        // Limits the chooser to the two listed account types.
        val options = AccountPicker.AccountChooserOptions.Builder().setAllowableAccountsTypes(listOf("com.google", "com.huawei")).build()

        val intent = AccountPicker.newChooseAccountIntent(options)

        try {
            // Started from the fragment so the result returns to this dialog's onActivityResult
            // under ACCOUNT_PICKER; if no activity handles the intent, the dialog closes.
            startActivityForResult(intent, ACCOUNT_PICKER)
        } catch (e: ActivityNotFoundException) {
            dismiss()
        }
    }

    override fun closeDialog(code: Int) {
    }

    companion object {
        /**
         * Separate request codes let the result callbacks tell the two permission requests and the
         * picker apart.
         */
        private const val READ_CALENDAR = 409
        private const val WRITE_CALENDAR = 410
        private const val ACCOUNT_PICKER = 411

        /**
         * Stores the entry under "entry", so the calendar button updates that entry's event
         * instead of adding events.
         */
        fun newInstance(entry: Entry, company: Company? = null): GoToEntryDialog {
            val args = Bundle()
            args.putParcelable("entry", entry)
            args.putParcelable("beauty_shop", company)

            val fragment = GoToEntryDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * Even the default empty list stores the "entries" key, so addEventToCalendar still shows
         * the confirmation when nothing was written.
         */
        fun newInstance(entries: ArrayList<Entry> = arrayListOf(), company: Company? = null): GoToEntryDialog {
            val args = Bundle()
            args.putParcelableArrayList("entries", entries)
            args.putParcelable("beauty_shop", company)

            val fragment = GoToEntryDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
