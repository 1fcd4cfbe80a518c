/*
 * Shows a company's deals in a horizontally paged ViewPager, with a count and an always-visible
 * "more" button. onBindView builds a new pager adapter, sets up the button and the count, and then
 * passes the items to the adapter. Page taps and button taps are forwarded to the
 * ItemClickListener and MoreClickListener entries in the inherited events list, tagged
 * "DiscountsWidget".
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
import ru.garnetix.common.entity.Deal
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.legacy.listener.company.ItemClickListener
import ru.garnetix.legacy.listener.company.MoreClickListener
import ru.garnetix.module.navigation.deal.adapter.DiscountPagerAdapter
import ru.garnetix.module.navigation.deal.adapter.DiscountsAdapter

class DiscountsWidget(context: Context) : CompanyWidget<Deal>(context) {

    private var discountAdapter: PagerAdapter? = null
    private var title: String? = null
    /**
     * Passed to DiscountPagerAdapter and checked in onBindView; it starts false, and nothing shown
     * here changes it.
     */
    private var global: Boolean = false

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        return inflater?.inflate(R.layout.view_company_discounts, container, true)
    }

    private fun setupViewPager(view: View?) {
        val pager = view?.findViewById<ViewPager>(R.id.discounts_pager)

        // A new adapter is built on each call, and global is read only at this moment.
        discountAdapter = DiscountPagerAdapter(createItemCLick(), global)

        pager?.adapter = discountAdapter
        // Keeps two pages on each side of the current one attached, so the peeking neighbours are
        // already laid out.
        pager?.offscreenPageLimit = 2
        pager?.pageMargin = Garnetix.getDimen(R.dimen.margin_8dp).toInt()
        pager?.clipToPadding = false
        // Allow view to show outside view pager(left and right)
        pager?.clipChildren = false
    }

    private fun createItemCLick(): SimpleItemClickListener {
        return SimpleItemClickListener { _, position ->
            events?.also {
                it.forEach {
                    if (it is ItemClickListener) {
                        // Unlike the certificates widget, the item's id is passed on without a
                        // null check.
                        items[position].also { item ->
                            it.onItemClicked(item.id, getTag())
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs items to be set first, since setupCount and setDiscounts both read them.
     */
    override fun onBindView() {
        setupViewPager(containerView)
        val view = containerView?.findViewById<View>(R.id.more_button)
        view?.visibility = View.VISIBLE
        setupCount()

        if (global && view != null) {
            view.visibility = View.VISIBLE
        }

        // Listeners are read from events when the click happens, so the current list is used.
        containerView?.findViewById<View>(R.id.more_button)?.setOnClickListener {
            events?.also {
                it.forEach {
                    if (it is MoreClickListener) {
                        it.onMoreClick(getTag())
                    }
                }
            }
        }
        (discountAdapter as DiscountsAdapter?)?.setDiscounts(items)
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun getTitle() = Garnetix.getStr(R.string.discounts)

    override fun getTag() = "DiscountsWidget"

    override fun initCallbacks() {
    }
}
