/*
 * Shows deals in a ViewPager with neighbouring pages visible. setModel stores the deal list, and
 * onBindView builds a new pager adapter, sets up the more button and passes the deals to the
 * adapter. A page tap sends the tapped deal's id and the tag to ItemClickListeners. A tap on the
 * more button sends the tag to MoreClickListeners. setGlobal must be called before onBindView,
 * because the global flag is read while binding.
 */
package ru.garnetix.module.navigation.dashboard.view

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

class DealsWidget(context: Context) : DashboardWidget<Deal>(context), View.OnClickListener {

    /**
     * When true, this flag goes into the pager adapter and forces the more button to be visible.
     */
    private var global = false
    private var discounts = ArrayList<Deal>()
    private var discountAdapter: PagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View? {
        return inflater.inflate(R.layout.view_company_discounts, container, true)
    }

    private fun setupViewPager(view: View) {
        view.findViewById<ViewPager>(R.id.discounts_pager).apply {
            // Every bind replaces the adapter with a new one, built with the global flag as it is
            // at that moment.
            discountAdapter = DiscountPagerAdapter(createItemCLick(),global)
            adapter = discountAdapter
            // Two pages on each side are kept. Turning off padding and child clipping lets
            // neighbouring pages show at the edges.
            offscreenPageLimit = 2
            pageMargin = Garnetix.getDimen(R.dimen.margin_8dp)
            clipToPadding = false
            setClipChildren(false)
        }
    }

    private fun createItemCLick(): SimpleItemClickListener{
        return SimpleItemClickListener { view, i ->
            for (event in events) {
                if (event is ItemClickListener)
                    // The position i indexes discounts, the same list handed to the adapter at the
                    // end of onBindView, so positions match.
                    event.onItemClicked(discounts[i].id, getTag())
            }
        }
    }

    override fun onBindView() {
        containerView.apply {
            //setup pager
            setupViewPager(this)

            //hide more button if count is equal array size
            findViewById<View>(R.id.more_button).visibility =
                if (discounts.size < count) View.VISIBLE else View.GONE

            //setup counts
            setupCount()
            // Global mode shows the button whatever the result of the size check above.
            if (global) findViewById<View>(R.id.more_button).visibility = View.VISIBLE

            //set on click listeners
            findViewById<View>(R.id.more_button)?.apply {
                this.setOnClickListener(this@DealsWidget)
            }

            //set data to adapter
            (discountAdapter as DiscountsAdapter?)?.setDiscounts(discounts)

        }
    }

    override fun onClick(view: View) {
        for (event in events) {
            if (event is MoreClickListener)
                event.onMoreClick(getTag())
        }
    }

    override fun setModel(array: ArrayList<Deal>) {
        // This stores the caller's list reference, and that list is also used for click lookups.
        this.discounts = array
        invalidate()
    }

    override fun getTitle(): String = Garnetix.getStr(R.string.discounts)

    override fun getCount(): Int = count

    /**
     * The fixed tag is sent with both click events so listeners can tell which widget sent them.
     */
    override fun getTag(): String {return "DealsWidget"}

    override fun initCallbacks() {

    }

    /**
     * This is one-way: no method shown sets global back to false.
     */
    fun setGlobal() {
        global = true
    }


}
