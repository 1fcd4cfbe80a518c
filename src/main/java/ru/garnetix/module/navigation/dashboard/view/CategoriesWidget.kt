/*
 * Lists categories in a RecyclerView. setModel stores the list, and initCallbacks gives the
 * adapter a click listener taken from events. onBindView attaches the shared adapter to the
 * R.id.categories view and passes it the stored list. getCount reports the list's size.
 */
package ru.garnetix.module.navigation.dashboard.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.Category
import ru.garnetix.legacy.listener.dashboard.CategoryClickListener
import ru.garnetix.module.navigation.dashboard.adapter.CategoriesAdapter

class CategoriesWidget(context: Context) : DashboardWidget<Category>(context) {

    /**
     * The adapter is built on first use, by initCallbacks or onBindView, and the same instance is
     * kept for every later bind.
     */
    private val adapter: CategoriesAdapter by lazy { CategoriesAdapter() }
    private var categoriesList = ArrayList<Category>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View? {
        return inflater.inflate(R.layout.view_dashboard_categories, container, true)
    }

    override fun initCallbacks() {
        //set callbacks
        adapter.setCategoryClick(getClickListener())
    }

    private fun getClickListener(): CategoryClickListener? {
        // Only the first CategoryClickListener in events is used. If there is none, the adapter
        // gets null.
        return events.find { it is CategoryClickListener } as? CategoryClickListener
    }

    override fun onBindView() {
        setupCount()
        containerView?.apply {
            findViewById<RecyclerView>(R.id.categories)?.apply {
                this.adapter = this@CategoriesWidget.adapter
                // With nested scrolling off, the list does not send nested scroll events to an
                // enclosing scrolling parent.
                this.isNestedScrollingEnabled = false
            }
        }
        adapter.setCategories(categoriesList)
    }

    override fun getTag(): String {return javaClass.simpleName}

    override fun getTitle(): String = Garnetix.getStr(R.string.categories_title)

    override fun getCount(): Int = categoriesList.size

    override fun setModel(list: ArrayList<Category>) {
        // This stores the caller's list reference. Changes the caller makes to that list later
        // show up at the next bind.
        categoriesList = list
    }

}
