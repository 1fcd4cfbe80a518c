/*
 * Shows premium companies in a dashboard RecyclerView whose adapter takes two kinds of callbacks,
 * company clicks and entry clicks. setModel stores the list, and onBindView attaches the lazy
 * adapter and passes it that list.
 */
package ru.garnetix.module.navigation.dashboard.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.retrofit.response.CompanyShort
import ru.garnetix.legacy.listener.dashboard.CompanyClickListener
import ru.garnetix.legacy.listener.dashboard.EntryClickListener
import ru.garnetix.module.navigation.dashboard.adapter.VipAdapter

class VipWidget(context: Context) : DashboardWidget<CompanyShort>(context) {

    private val adapter by lazy { VipAdapter() }

    private var companies = arrayListOf<CompanyShort>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_dashboard_vip, container, true)
    }

    override fun initCallbacks() {
        // Each listener is the first of its type in events, and it is passed as null when none is
        // present.
        adapter.setCompanyClick(getClickListener())
        adapter.setEntryClick(getEntryListener())
    }

    private fun getClickListener(): CompanyClickListener? {
        return events.filterIsInstance<CompanyClickListener>().firstOrNull()
    }

    private fun getEntryListener(): EntryClickListener? {
        return events.filterIsInstance<EntryClickListener>().firstOrNull()
    }

    override fun onBindView() {
        setupCount()
        containerView?.apply {
            findViewById<RecyclerView>(R.id.vips)?.apply {
                adapter = this@VipWidget.adapter
                // Turning off nested scrolling leaves scroll gestures to the scrolling parent
                // rather than this list.
                isNestedScrollingEnabled = false
            }
        }
        adapter.setItems(companies)
    }

    override fun getTag(): String {
        // The tag is the class's simple name, so every instance of this widget shares one tag.
        return this::class.java.simpleName
    }

    override fun getTitle(): String {
        return Garnetix.getStr(R.string.premium)
    }

    override fun getCount(): Int {
        return companies.size
    }

    override fun setModel(list: ArrayList<CompanyShort>) {
        // The caller's list is kept as is, not copied; it reaches the adapter on the next
        // onBindView.
        companies = list
    }
}
