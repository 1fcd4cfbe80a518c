/*
 * Shows one HistoryVersion in a bottom-sheet dialog and, on update, opens the store page or a
 * follow-up alert. newInstance stores the version in the arguments, and onCreate copies it into a
 * view model scoped to this dialog. onViewCreated wires the clicks to view-model methods and fills
 * the name, date and toggle label from providerUpdateVersion. The UpdateVersionView callbacks set
 * or toggle the description, open the store or dismiss. The repository's update-dialog flag is set
 * false on back and true on the update paths for incompatible versions.
 */
package ru.garnetix.migration.module.navigation.more.profile.versions.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.dialog.OneButtonDialog
import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.HistoryVersion
import ru.garnetix.databinding.DialogUpdateVersionBinding
import ru.garnetix.module.navigation.more.profile.versions.update.UpdateVersionView
import ru.garnetix.module.navigation.more.profile.versions.update.UpdateVersionViewModel

class UpdateVersionDialog : BaseBottomDialog(), UpdateVersionView {

    private var binding: DialogUpdateVersionBinding? = null
    /**
     * Lazy, so the provider is first built when onCreate reads it, after the fragment is attached.
     */
    private val viewModelHolder by lazy {
        ViewModelProvider(this).get(UpdateVersionViewModel::class.java)
    }
    override var isToolbar = true
    override val title = ""

    override val viewModel: UpdateVersionViewModel get() = viewModelHolder

    override fun closeDialog(code: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Without arguments nothing is assigned, and a missing key falls back to an empty
            // HistoryVersion.
            viewModel.updateVersion = getParcelable("history_version") ?: HistoryVersion()
        }
        currentState = BottomSheetBehavior.STATE_EXPANDED
        isCanceledOnTouchOutside = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogUpdateVersionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        binding?.tvMore?.setOnClickListener { viewModel.onExpandClicked() }
        binding?.ivClose?.setOnClickListener { viewModel.onCloseClicked() }
        binding?.tvUpdate?.setOnClickListener { viewModel.onViewClicked() }

        viewModel.providerUpdateVersion.observe(viewLifecycleOwner) {
            binding?.tvVersionName?.text = it.versionTextUI
            binding?.tvVersionDate?.text = it.releaseDate
            binding?.tvMore?.text = if (it.expandDescription) {
                Garnetix.getStr(R.string.collapse)
            } else Garnetix.getStr(R.string.more_details)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, because the key listener sees events only while this view
        // holds focus.
        setupBackPressListener()
    }

    private fun setupBackPressListener() {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    RepositoryImpl.getInstance().setUpdateDialogShow(false)
                    // Consumes the back key, so default back handling never closes the sheet. The
                    // event action is not checked, so both press and release reach here.
                    return@setOnKeyListener true
                }
                else -> false
            }
        }
    }

    override fun show(fragmentManager: FragmentManager) {
        try {
            val ft = fragmentManager.beginTransaction()
            ft.add(this, this.javaClass.simpleName)
            // Committing is allowed after state is saved, and a thrown IllegalStateException just
            // leaves the dialog unshown.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun openTab(historyVersion: HistoryVersion) {
        // There are three cases. Incompatible with versionCodeFromSDK 0 sets the flag and opens
        // the store, incompatible with a nonzero value shows the alert, and any other version
        // opens the store without touching the flag.
        if (!historyVersion.isVersionCompatible && historyVersion.versionCodeFromSDK == 0) {
            RepositoryImpl.getInstance().setUpdateDialogShow(true)
            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.bookingapp"))
                )
            } catch (e: ActivityNotFoundException) {
            }
        } else if (!historyVersion.isVersionCompatible && historyVersion.versionCodeFromSDK != 0) {
            showAlertDialog(historyVersion)
        } else {
            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.bookingapp"))
                )
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    private fun showAlertDialog(historyVersion: HistoryVersion) {
        val dialog = OneButtonDialog.Builder()
            .title(Garnetix.getStr(R.string.update_available_with_version, historyVersion.versionCodeFromSDK.toString()))
            .description(Garnetix.getStr(R.string.update_your_app_with_version, historyVersion.versionCodeFromSDK.toString()))
            .btnText(Garnetix.getStr(R.string.ok))
            .btnAction {
                RepositoryImpl.getInstance().setUpdateDialogShow(true)
            }
            .build()
        // Hosted by the child manager, so the alert belongs to this dialog. For example,
        // versionCodeFromSDK 31 puts "31" into both the title and the description.
        dialog.show(childFragmentManager, OneButtonDialog::class.java.simpleName)
    }

    override fun setTextToTextView(historyVersion: HistoryVersion) {
        // The original text must be set before needMore is read on the next lines.
        binding?.tvDescription?.setOriginalText(historyVersion.description.toString())
        binding?.tvDescription?.text = historyVersion.description
        binding?.tvMore?.isVisible = binding?.tvDescription?.needMore ?: false
        // The same rule as the list row's alert, without the first-row limit.
        binding?.tvActualVersion?.isVisible = Build.VERSION.SDK_INT < historyVersion.minPlatform && historyVersion.versionCodeFromSDK != 0
        binding?.tvActualVersion?.text = historyVersion.versionAlertTextUI
    }

    override fun expandDescription() {
        binding?.tvDescription?.toggle()
        // The view toggles first, then the view model is told through updateShowDescription.
        viewModel.updateShowDescription()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every binding access uses safe calls, so callbacks that arrive after this do nothing.
        binding = null
    }


    companion object {
        fun newInstance(historyVersion: HistoryVersion): UpdateVersionDialog {
            val dialog = UpdateVersionDialog()
            val bundle = Bundle()
            // This key must match the one onCreate reads.
            bundle.putParcelable("history_version", historyVersion)
            dialog.arguments = bundle
            return dialog
        }
    }

}
