/*
 * Shows a company's workers in a titled grid section. onCreateView creates the WorkerGridAdapter
 * once, and onBindView sets the title, hides the more button and hands the inherited items to the
 * adapter. A tap on a worker is forwarded with this widget's tag to each ItemClickListener in
 * events.
 */
package ru.garnetix.module.company.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.Worker
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.legacy.listener.company.ItemClickListener
import ru.garnetix.legacy.listener.company.MoreClickListener
import ru.garnetix.module.company.adapter.WorkerGridAdapter

class WorkersWidget(context: Context) : CompanyWidget<Worker>(context) {

    override fun getTag(): String = WorkersWidget::class.java.simpleName

    private var title: String? = null

    private var adapter: WorkerGridAdapter? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        val view = inflater?.inflate(R.layout.view_company_workers, container, true)
        val recycler = view?.findViewById<RecyclerView>(R.id.workers)
        recycler?.isNestedScrollingEnabled = false

        val adapter = WorkerGridAdapter(createItemClick())
        this.adapter = adapter

        recycler?.adapter = adapter
        return view
    }

    /**
     * The adapter reports only a position, which is looked up in items, so items must be the same
     * list last passed to setWorkers.
     */
    private fun createItemClick(): SimpleItemClickListener = SimpleItemClickListener { view, i ->
        events?.forEach {
            if (it is ItemClickListener) {
                it.onItemClicked(items[i].id, tag)
            }
        }
    }

    override fun onBindView() {
        containerView?.findViewById<TextView>(R.id.title)?.text = getTitle()
        // Hidden on every bind, whatever the number of items or the count.
        containerView?.findViewById<View>(R.id.more_button)?.visibility = View.GONE

        setupCount()

        containerView?.findViewById<View>(R.id.more_button)?.let { it.setOnClickListener {
            events?.forEach {
                if (it is MoreClickListener) {
                    it.onMoreClick(tag)
                }
            }
        } }

        adapter?.setWorkers(items)
    }

    override fun initCallbacks() {

    }

    /**
     * Uses the title from setTitle, or the workers string resource when it is null.
     */
    override fun getTitle(): String {
        return title ?: Garnetix.getStr(R.string.workers)
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

}
