/*
 * Shows a paged list of app versions and handles the update action on an item. The version code
 * passed to newInstance goes through the arguments bundle to the adapter. The Paging object built
 * in onCreate sends scroll-driven page requests to the view model. The loaded list comes back
 * through providerList into the adapter, and page sizes come back through updatePaging. onCreate
 * must run before onViewCreated, which attaches the adapter and paging to the RecyclerView.
 */
package ru.garnetix.module.navigation.more.profile.versions.list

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
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.Paging
import ru.garnetix.common.base.dialog.OneButtonDialog
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.HistoryVersion
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentHistoryVersionsBinding
import ru.garnetix.migration.module.navigation.more.profile.versions.list.adapter.HistoryVersionsAdapter

class HistoryVersionListFragment : BaseAppFragment(), HistoryVersionListView, ErrorView.ErrorListener {

    private lateinit var paging: Paging
    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance, with its
     * accumulated list, survives configuration changes; it is created on first access.
     */
    private val viewModelHolder: HistoryVersionListViewModel by lazy {
        ViewModelProvider(this).get(HistoryVersionListViewModel::class.java)
    }
    private lateinit var historyVersionsAdapter: HistoryVersionsAdapter
    private var binding: FragmentHistoryVersionsBinding? = null

    companion object {
        fun newInstance(actualVersion: Int): Fragment {
            val fragment = HistoryVersionListFragment()
            val bundle = Bundle()
            // The key must match the one read in onCreate.
            bundle.putInt("history_version", actualVersion)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val viewModel: HistoryVersionListViewModel get() {
        return viewModelHolder
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHistoryVersionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        historyVersionsAdapter = HistoryVersionsAdapter(viewModel)
        // Falls back to 0 when the fragment has no arguments, e.g. when it was not created through
        // newInstance.
        historyVersionsAdapter.actualVersionCode = arguments?.getInt("history_version") ?: 0
        // Page requests are forwarded to the view model with the limit and offset chosen by
        // Paging.
        paging = object : Paging() {
            override fun onLoadMore(limit: Int, offset: Int) {
                viewModel.loadVersions(limit, offset)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.sendView("История версий - список", this)
        context.setCurrentTitle(Garnetix.getStr(R.string.history_versions))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvVersions?.isNestedScrollingEnabled = false
        binding?.rvVersions?.adapter = historyVersionsAdapter
        paging.bindRecyclerView(binding?.rvVersions)

        viewModel.providerList.observe(viewLifecycleOwner) { list ->
            binding?.rvVersions?.let {
                // Empty lists are ignored, so the adapter keeps the items it already shows; each
                // time, the whole accumulated list is assigned, not just the new page.
                if (!list.isNullOrEmpty()) {
                    (it.adapter as HistoryVersionsAdapter).items = list
                }
            }
        }
    }

    /**
     * Called by the view model with the size of the page just received, or with the current list
     * size when a first page is already cached.
     */
    override fun updatePaging(size: Int) {
        paging.updateState(size)
    }

    override fun openUpdateLink(historyVersion: HistoryVersion) {
        // The store page opens when the item is compatible or has no SDK version code (0);
        // otherwise a dialog names the version that is needed.
        if (historyVersion.isVersionCompatible || historyVersion.versionCodeFromSDK == 0) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.garnetix.flamingo")))
            } catch (e: ActivityNotFoundException) {
            }
        } else {
            showAlertDialog(historyVersion)
        }
    }

    private fun showAlertDialog(historyVersion: HistoryVersion) {
        val dialog = OneButtonDialog
            .Builder()
            .title(Garnetix.getStr(R.string.update_available_with_version, historyVersion.versionCodeFromSDK.toString()))
            .description(Garnetix.getStr(R.string.update_your_app_with_version, historyVersion.versionCodeFromSDK.toString()))
            .btnText(Garnetix.getStr(R.string.ok))
            .build()

        // Shown through childFragmentManager, so the dialog is tied to this fragment.
        dialog.show(childFragmentManager, OneButtonDialog::class.java.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * A retry from the error view asks Paging to load again.
     */
    override fun onReloadView() {
        paging.load()
    }


}
