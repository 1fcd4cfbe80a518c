/*
 * Shows a company's certificate templates in a horizontally paged ViewPager, with a count and a
 * "more" button. onBindView builds a new pager adapter, then updates the count and the button, and
 * then hands the items to that adapter. Taps on pages and on the button are sent to the matching
 * listener types in the inherited events list. The widget's tag identifies it to those listeners.
 */
package ru.garnetix.module.company.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.CertificateTemplate
import ru.garnetix.common.entity.Currency
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.legacy.listener.company.ItemClickListener
import ru.garnetix.legacy.listener.company.MoreClickListener
import ru.garnetix.module.company.adapter.CertificateCompanyPagerAdapter
import ru.garnetix.module.company.adapter.CertificatesAdapter

class CertificatesWidget(context: Context) : CompanyWidget<CertificateTemplate>(context) {

    private var certificatesAdapter: PagerAdapter? = null
    private var title: String? = null
    private var currency: Currency? = null

    /**
     * Resolves to the class's simple name, "CertificatesWidget", which listeners receive to tell
     * this widget's clicks apart from other widgets'.
     */
    override fun getTag() = javaClass.simpleName

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        return inflater?.inflate(R.layout.view_company_certificates, container, true)
    }

    /**
     * Must run after items is set, because the count, the button's visibility and the adapter's
     * data all read items at this point.
     */
    override fun onBindView() {
        setupViewPager(containerView)
        setupCount()
        // The button appears only above three items: 4 items show it, 3 hide it.
        containerView?.findViewById<View>(R.id.more_button)?.visibility = if (items.size > 3) VISIBLE else GONE
        containerView?.findViewById<View>(R.id.more_button)?.setOnClickListener {
            // Reads events when the click happens, not when binding, so listeners assigned later
            // are still reached.
            events?.also {
                it.forEach {
                    if (it is MoreClickListener) {
                        it.onMoreClick(getTag())
                    }
                }
            }
        }
        (certificatesAdapter as CertificatesAdapter).setCertificates(items)
    }

    fun setCurrency(currency: Currency?) {
        this.currency = currency
    }

    private fun setupViewPager(view: View?) {
        val pager = view?.findViewById<ViewPager>(R.id.certificates_pager)

        // Together with clipChildren off below, the margin and the disabled padding clipping let
        // neighbouring pages show at the pager's edges.
        pager?.pageMargin = Garnetix.getDimen(R.dimen.margin_8dp).toInt()
        pager?.clipToPadding = false
        // Allow view to show outside view pager(left and right)
        pager?.clipChildren = false

        // A new adapter is created on every onBindView call, and it replaces any earlier one on
        // the pager.
        certificatesAdapter = CertificateCompanyPagerAdapter(createItemCLick())

        pager?.adapter = certificatesAdapter
    }

    private fun createItemCLick(): SimpleItemClickListener {
        return SimpleItemClickListener { _, position ->
            events?.also {
                it.forEach {
                    if (it is ItemClickListener) {
                        // Certificates with a null id are skipped, so no listener is told about
                        // them.
                        items[position].id?.also { id ->
                            it.onItemClicked(id, getTag())
                        }

                    }
                }
            }
        }
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun getTitle() = Garnetix.getStr(R.string.certificates)

    override fun initCallbacks() {
    }
}
