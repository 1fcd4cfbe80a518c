/*
 * Lists new companies in a dashboard RecyclerView. setModel stores the list, and onBindView
 * attaches the lazily built adapter and gives it that list, so setModel has to run before a bind
 * for the data to appear.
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
import ru.garnetix.module.navigation.dashboard.adapter.NewCompaniesAdapter

class NewCompaniesWidget(context: Context) : DashboardWidget<CompanyShort>(context) {

    private val adapter by lazy { NewCompaniesAdapter() }

    private var companies = arrayListOf<CompanyShort>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_dashboard_new_companies, container, true)
    }

    override fun initCallbacks() {
        // A null listener is passed on when events holds no CompanyClickListener, whereas the
        // favorites widget skips the call in that case.
        adapter.setCompanyClick(getClickListener())
    }

    override fun onBindView() {
        setupCount()
        containerView?.apply {
            findViewById<RecyclerView>(R.id.new_companies)?.apply {
                adapter = this@NewCompaniesWidget.adapter
                // Turning off nested scrolling leaves scroll gestures to the scrolling parent
                // rather than this list.
                isNestedScrollingEnabled = false
            }
        }
        adapter.setItems(companies)
    }

    private fun getClickListener(): CompanyClickListener? {
        // Picks the first listener of that type, in the order of events.
        return events.filterIsInstance<CompanyClickListener>().firstOrNull()
    }

    override fun getTag(): String {
        return this::class.java.simpleName
    }

    override fun getTitle(): String {
        return Garnetix.getStr(R.string.new_companies)
    }

    override fun getCount(): Int {
        return companies.size
    }

    override fun setModel(list: ArrayList<CompanyShort>) {
        companies = list
    }
}
