/*
 * Lists certificate templates and opens CertificateTemplateFragment for the tapped one through the
 * parent's replaceFragment. CertificatesViewModel loads the data and calls back through the
 * CertificatesView methods: setData fills the adapter and keeps the list, then
 * showEmptyListNotification shows or hides the empty text based on that kept list. onReloadView,
 * called through ErrorView, starts the load again with init. The adapter is created once per
 * fragment instance and is detached from the RecyclerView in onDestroyView before the binding is
 * dropped.
 */
package ru.garnetix.legacy.fragment.certificates.certificates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.recycler.LayoutMarginDecoration
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.CertificateCityTemplateForm
import ru.garnetix.legacy.R
import ru.garnetix.legacy.fragment.certificates.template.CertificateTemplateFragment
import ru.garnetix.legacy.databinding.FragmentCertificatesBinding

class CertificatesFragment : BaseAppFragment(), CertificatesView, ErrorView.ErrorListener {
    private var binding: FragmentCertificatesBinding? = null
    /**
     * Lazy, so it outlives view recreation. A click passes the item's company and templateId, and
     * nothing happens while parent is null.
     */
    private val adapter: CertificatesAdapter by lazy {
        CertificatesAdapter(object : CertificatesAdapter.CertificateCityTemplateItemClickListener {
            override fun onClickItem(item: CertificateCityTemplateForm) {
                parent?.replaceFragment(CertificateTemplateFragment.newInstance(item.company, item.templateId))
            }
        })
    }
    private var certificatesList: List<CertificateCityTemplateForm> = listOf()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCertificatesBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.rvCertificates?.adapter = adapter
        binding?.rvCertificates?.addItemDecoration(
            LayoutMarginDecoration(
                2,
                Garnetix.getDimen(R.dimen.margin_16dp)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(Garnetix.getStr(R.string.certificates))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the old RecyclerView and its row views be released, even
        // though the lazy adapter lives on with the fragment.
        binding?.rvCertificates?.adapter = null
        binding = null
    }

    override val viewModel: CertificatesViewModel get() {
        return lazyViewModel
    }

    private val lazyViewModel: CertificatesViewModel by lazy {
        ViewModelProvider(this)[CertificatesViewModel::class.java]
    }

    override fun setData(certificatesList: List<CertificateCityTemplateForm>?) {
        // A null list clears the adapter but keeps the previous certificatesList, which
        // showEmptyListNotification still reads.
        if (certificatesList != null) {
            this.certificatesList = certificatesList
        }
        adapter.setItems(certificatesList)
    }

    override fun showEmptyListNotification() {
        binding?.tvEmpty?.visibility = if (certificatesList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onReloadView() {
        viewModel.init()
    }

    companion object {
        fun newInstance(): CertificatesFragment {
            val args = Bundle()

            val fragment = CertificatesFragment().apply {
                arguments = args
            }

            return fragment
        }
    }
}
