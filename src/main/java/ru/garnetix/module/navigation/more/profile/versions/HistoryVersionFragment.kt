/*
 * Shows the installed app version next to the newest one, with an expandable release description
 * and an update button. Clicks go to HistoryVersionViewModel, whose LiveData streams are observed
 * against the view lifecycle and set texts and visibility. The fragment also implements
 * HistoryVersionView, whose methods fill the description, open the version list, open the store
 * page or show an incompatibility dialog. The binding lives from onCreateView to onDestroy, and
 * every access is null-safe, so updates outside that span change nothing.
 */
package ru.garnetix.module.navigation.more.profile.versions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.dialog.OneButtonDialog
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.HistoryVersion
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentHistoryVersionBinding
import ru.garnetix.migration.module.navigation.more.profile.versions.HistoryVersionViewModel
import ru.garnetix.module.navigation.more.profile.versions.list.HistoryVersionListFragment

class HistoryVersionFragment : BaseAppFragment(), HistoryVersionView {
    private var binding: FragmentHistoryVersionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            binding = FragmentHistoryVersionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvMore?.setOnClickListener {
            viewModel.onExpandClicked()
        }
        binding?.btnUpdate?.setOnClickListener {
            viewModel.onVersionUpdateClicked()
        }
        binding?.cvHistoryVersions?.setOnClickListener {
            viewModel.onHistoryVersionsClicked()
        }

        viewModel.providerData.observe(viewLifecycleOwner) {
            // A null or empty list hides the whole main block.
            binding?.mainConstraint?.visibility = if (it.list.isNullOrEmpty().not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // One flag drives four views: when true only tvActualVersion shows; when false the
        // current-version card, new-version icon and update button show instead.
        viewModel.providerIsActual.observe(viewLifecycleOwner) {
            binding?.cvCurrentVersion?.visibility = if (it) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding?.ivNewVersion?.visibility = if (it) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding?.tvActualVersion?.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding?.btnUpdate?.visibility = if (it) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        viewModel.providerCurrentVersion.observe(viewLifecycleOwner) {
            binding?.tvCurrentVersion?.text = it.currentVersionTextUI
            binding?.tvCurrentVersionDate?.text = it.releaseDate
        }

        viewModel.providerActualVersion.observe(viewLifecycleOwner) {
            binding?.tvVersionName?.text = it.versionTextUI
            binding?.tvVersionAccessAlert?.text = it.versionAlertTextUI
            // A zero versionCodeFromSDK counts as compatible, so isVersionCompatible false with 0
            // hides the alert, while false with 26 shows it.
            binding?.tvVersionAccessAlert?.visibility = if (it.isVersionCompatible || it.versionCodeFromSDK == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding?.tvVersionDate?.text = it.releaseDate
            // The label follows the view model's expandDescription flag, which
            // updateExpandDescription changes after each toggle.
            binding?.tvMore?.text = if (it.expandDescription) {
                Garnetix.getStr(R.string.collapse)
            } else {
                Garnetix.getStr(R.string.more_details)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from the version list reports the screen again.
        AnalyticsHelper.sendView("Версия приложения", this)
        context.setCurrentTitle(Garnetix.getStr(R.string.version_app))
    }

    override fun openListVersions(actualVersion: Int) {
        // If parent is null, nothing opens.
        parent?.replaceFragment(HistoryVersionListFragment.newInstance(actualVersion))
    }

    override fun openUpdateLink(historyVersion: HistoryVersion) {
        // An update the installed OS can't run only gets an explanation dialog
        if (historyVersion.isVersionCompatible || historyVersion.versionCodeFromSDK == 0) {
            try {
                // If no app can handle the link, the exception is caught and nothing opens.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.businessapp")))
            } catch (e: ActivityNotFoundException) {
            }
        } else {
            showAlertDialog(historyVersion)
        }

    }

    private fun showAlertDialog(historyVersion: HistoryVersion) {
        // Title and description are both formatted with versionCodeFromSDK as text.
        OneButtonDialog.Builder()
            .title(Garnetix.getStr(R.string.update_available_with_version, historyVersion.versionCodeFromSDK.toString()))
            .description(Garnetix.getStr(R.string.update_your_app_with_version, historyVersion.versionCodeFromSDK.toString()))
            .btnText(Garnetix.getStr(R.string.ok))
            .build()
            .show(childFragmentManager, OneButtonDialog::class.java.simpleName)
    }

    override fun expandDescription() {
        // The view is toggled first and the view model then records the new state, which drives
        // the tvMore label.
        binding?.tvDescription?.toggle()
        viewModel.updateExpandDescription()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleared only here, so observers bound to the view lifecycle stop before this and later
        // calls find no views.
        binding = null
    }

    override val viewModel: HistoryVersionViewModel by lazy {
        // Created on first access; scoping to this fragment keeps it across configuration changes.
        ViewModelProvider(this).get(HistoryVersionViewModel::class.java)
    }

    override fun updateDescription(description: String) {
        binding?.tvDescription?.setOriginalText(description)
        binding?.tvDescription?.visibility = if (description.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // needMore is read after setOriginalText, so it reflects the new description.
        binding?.tvMore?.visibility = if (binding?.tvDescription?.needMore == true) View.VISIBLE else View.GONE
    }
    companion object {
        fun newInstance(): Fragment {
            return HistoryVersionFragment().apply {
                // An empty arguments bundle; no parameters are passed.
                arguments = Bundle()
            }
        }
    }
}
