/*
 * Shows favorite companies in a dashboard RecyclerView and toggles entries when another screen
 * returns a company. setModel stores the list, onBindView hands it to the lazily built adapter,
 * and onActivityResult edits that same list and pushes it to the adapter again.
 */
package ru.garnetix.module.navigation.dashboard.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.retrofit.response.CompanyShort
import ru.garnetix.legacy.listener.dashboard.CompanyClickListener
import ru.garnetix.module.navigation.dashboard.adapter.FavoritesAdapter

class FavoritesWidget(context: Context) : DashboardWidget<CompanyShort>(context) {

    private var favorites = arrayListOf<CompanyShort>()

    private val adapter by lazy { FavoritesAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // With attachToRoot true the layout joins container, and the View returned is container
        // itself rather than the inflated layout root.
        return inflater.inflate(R.layout.view_dashboard_favorites, container, true)
    }

    override fun initCallbacks() {
        // With no CompanyClickListener among events, the adapter's click handler is left
        // untouched.
        getClickListener()?.let {
            adapter.setCompanyClick(it)
        }
    }

    private fun getClickListener(): CompanyClickListener? {
        return events.firstOrNull { it is CompanyClickListener }?.let { it as CompanyClickListener }
    }

    override fun onActivityResult(requestCode: Int, data: Intent) {
        when (requestCode) {
            // Only this request code is handled; any other result is ignored.
            2222 -> {
                // Toggle the returned company: drop it if already a favorite, otherwise add it
                val company = data.getParcelableExtra<Company>("beauty_shop")
                // A missing extra leaves this null and then adds nothing. Example: ids 1 and 2
                // with returned id 2 leave 1; returned id 3 gives 1 and 3.
                val currentFav = favorites.firstOrNull { company != null && it.id == company.id }
                if (currentFav != null) {
                    favorites.removeIf { company != null && it.id == company.id }
                } else {
                    company?.let {
                        favorites.add(CompanyShort(it))
                    }
                }
                adapter.setItems(favorites)
            }
        }
    }

    override fun onBindView() {
        setupCount()
        containerView?.apply {
            findViewById<RecyclerView>(R.id.favorites)?.apply {
                adapter = this@FavoritesWidget.adapter
                isNestedScrollingEnabled = false
            }
        }
        adapter.setItems(favorites)
    }

    override fun getTag(): String {
        return this::class.java.simpleName
    }

    override fun getTitle(): String {
        return Garnetix.getStr(R.string.favorites)
    }

    override fun getCount(): Int {
        return favorites.size
    }

    override fun setModel(list: ArrayList<CompanyShort>) {
        // The caller's list is kept, not copied, so toggles in onActivityResult also change it.
        favorites = list
    }
}
