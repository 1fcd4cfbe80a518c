/*
 * Shows popular companies as a ViewPager carousel. onCreateView styles the pager once, and
 * initCallbacks wires the first company click listener. setModel clears the VIP mark on the given
 * companies and keeps the list, and onBindView attaches the lazy adapter and gives it that list.
 */
package ru.garnetix.module.navigation.dashboard.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.Company
import ru.garnetix.legacy.listener.dashboard.CompanyClickListener
import ru.garnetix.module.navigation.dashboard.adapter.PopularsAdapter

class PopularWidget(context: Context) : DashboardWidget<Company>(context) {

    private val adapter by lazy { PopularsAdapter() }

    private var popularCompanies = arrayListOf<Company>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // With a container passed and no attach flag, the layout is attached, and the container is
        // what apply works on.
        return inflater.inflate(R.layout.view_dashboard_popular, container).apply {
            findViewById<ViewPager>(R.id.popular).apply {
                // With clipToPadding off, 16dp side padding and an 8dp page margin, the current
                // page is inset, and the edges of neighbouring pages stay visible in the padding.
                clipToPadding = false
                val paddingEnd = Garnetix.getDimen(R.dimen.margin_16dp)
                pageMargin = Garnetix.getDimen(R.dimen.margin_8dp)
                setPadding(paddingEnd, 0, paddingEnd, 0)
            }
        }
    }

    override fun initCallbacks() {
        adapter.setCompanyClick(getClickListener())
    }

    private fun getClickListener() =
        events.filterIsInstance<CompanyClickListener>().firstOrNull()

    override fun onBindView() {
        setupCount()
        containerView?.apply {
            findViewById<ViewPager>(R.id.popular)?.apply {
                this.adapter = this@PopularWidget.adapter
            }
        }
        adapter.setItems(popularCompanies)

    }

    override fun setModel(list: ArrayList<Company>) {
        // Popular companies are shown without the VIP mark
        val copyCompanies = list.asSequence()
        // asSequence wraps the same list, so this sets vip to false on the caller's Company
        // objects themselves.
        copyCompanies.forEach { it.vip = false }
        this.popularCompanies = list
    }

    override fun getTag(): String {
        return this::class.java.simpleName
    }

    override fun getTitle(): String {
        return Garnetix.getStr(R.string.populars)
    }

    override fun getCount(): Int {
        return popularCompanies.size
    }
}
