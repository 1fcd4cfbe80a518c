/*
 * Lists the certificate templates of one company and opens the chosen one in its own screen. The
 * company arrives as a Parcelable argument, written by newInstance and read back in onCreate.
 * onViewCreated attaches the adapter and fetches templates only while templatesList is empty, so a
 * view recreated on the same fragment instance reuses the loaded list. loadCertificates runs the
 * repository query through the view model, copies the company's currency onto each template and
 * pushes the list to the adapter. Errors go to the view model.
 */
package ru.garnetix.legacy.fragment.certificates.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import io.reactivex.functions.Consumer

import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.CertificateTemplate
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.retrofit.response.GetCertificatesTemplatesResponse
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.FragmentCertificatesTemplatesBinding
import ru.garnetix.legacy.fragment.certificates.template.CertificateTemplateFragment

class CertificateTemplatesFragment : BaseAppFragment(),
    CertificateTemplatesAdapter.TemplateItemClickListener {

    private var binding: FragmentCertificatesTemplatesBinding? = null
    private var company: Company? = null
    /**
     * Outlives the view. An empty list is the signal to load.
     */
    private var templatesList: List<CertificateTemplate> = ArrayList()
    /**
     * Created once with the fragment and reused by each new view, with the fragment as its click
     * listener.
     */
    private var certificateTemplateAdapter = CertificateTemplatesAdapter(this)

    override val viewModel: BlankViewModel by lazy {
        // Created on first use and scoped to this fragment. Queries and errors run through it.
        ViewModelProvider(this)[BlankViewModel::class.java]
    }

    companion object {

        @JvmStatic
        fun newInstance(company: Company?): CertificateTemplatesFragment {
            val args = Bundle()
            // This key must match the one read in onCreate. A null company is stored as null and
            // leaves loadCertificates with nothing to do.
            args.putParcelable("beauty_shop", company)
            val fragment = CertificateTemplatesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        company = arguments?.getParcelableExtra("beauty_shop", Company::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentCertificatesTemplatesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is set again each time this fragment returns to the
        // foreground.
        context.setCurrentTitle(Garnetix.getStr(R.string.text_title_templates))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.rvTemplates?.adapter = certificateTemplateAdapter
        // templatesList becomes the adapter's backing list, so it must be an ArrayList at runtime.
        certificateTemplateAdapter.setItems(templatesList)

        if (templatesList.isEmpty()) {
            loadCertificates()
        } else {
            certificateTemplateAdapter.setItems(templatesList)
        }
    }

    override fun onClickItem(item: CertificateTemplate) {
        parent?.replaceFragment(
            CertificateTemplateFragment.newInstance(
                company,
                item.id ?: 0
            )
        )
    }

    private fun loadCertificates() {
        // Without a company there is no id to query, so nothing loads and the list stays empty.
        val company = company ?: return

        viewModel.executeQuery(
            RepositoryImpl.getInstance()
                .getCertificateTemplates(company.id),
            Consumer<GetCertificatesTemplatesResponse> {
                // On success, the response data becomes the fragment's list and survives later
                // view recreation.
                templatesList = it.data
                // map is used only for its side effect of setting each template's currency in
                // place. The mapped result is discarded.
                templatesList.map { template -> template.currency = company.currency }
                certificateTemplateAdapter.setItems(templatesList)
            },
            Consumer {
                // On failure, templatesList keeps its previous contents and the error is handled
                // by the view model.
                viewModel.onError(it)
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
