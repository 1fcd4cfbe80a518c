/*
 * Hosts the bottom-navigation tabs: it fills the activity's shared bottom bar with a menu picked
 * by type, and shows the chosen tab as a child fragment in its own container. Taps and reselects
 * go to the view model through changeFragment and reChangeFragment. The NavigationView methods act
 * on the bar and the container: selectFragment swaps the child, reSelectFragment pokes it, and
 * setupBadge draws counters. Badge counts come from BadgesHolder, subscribed in onCreate and
 * unsubscribed in onDestroy. onActivityResult maps request codes to tab switches or stored pages.
 */
package ru.garnetix.migration.module.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Badges
import ru.garnetix.common.utils.BadgesHolder
import ru.garnetix.migration.module.navigation.more.container.MoreContainer
import ru.garnetix.module.company.CompanyContainer
import ru.garnetix.module.navigation.catalog.CatalogWrapper
import ru.garnetix.module.navigation.dashboard.DashboardContainer
import ru.garnetix.module.navigation.deal.DealsWrapper
import ru.garnetix.module.navigation.entry.EntriesContainer

class NavigationFragment : BaseAppFragment(), NavigationView, NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener {

    override val viewModel: NavigationViewModel by lazy {
        ViewModelProvider(this).get(NavigationViewModel::class.java)
    }

    private var navMain: MenuItem? = null
    private var navCatalog: MenuItem? = null
    private var navDeals: MenuItem? = null
    /**
     * Lateinit, and assigned only in setupNavigation, so setupBadge must not run before
     * onViewCreated has called it.
     */
    private lateinit var navAppointments: MenuItem
    private lateinit var navMore: MenuItem
    private var navCertificates: MenuItem? = null

    private lateinit var bottomNav: BottomNavigationView
    /**
     * Takes "USUAL_APP", "BRAND_SINGLE" or "BRAND_MULTI"; it picks the menu, which items are
     * visible, the first page and what the main tab shows.
     */
    var type = "USUAL_APP"
    /**
     * Handed to the view model in onCreate and used as the arguments of every tab fragment except
     * CompanyContainer.
     */
    var startArgs:Bundle? = null

    companion object {
        fun newInstance(): NavigationFragment {
            val args = Bundle()
            val fragment = NavigationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A badge shows only while its item is visible and its count is above zero; for example,
     * entries = 3 gives a red badge with white "3", and entries = 0 hides it. getOrCreateBadge
     * makes a badge even in the hidden branch.
     */
    override fun setupBadge(badges: Badges) {
        if (this@NavigationFragment.navAppointments.isVisible && badges.entries > 0) {
            this@NavigationFragment.bottomNav.getOrCreateBadge(this@NavigationFragment.navAppointments.itemId).isVisible = true
            this@NavigationFragment.bottomNav.getOrCreateBadge(this@NavigationFragment.navAppointments.itemId)
                .backgroundColor = Garnetix.getClr(R.color.red)
            this@NavigationFragment.bottomNav.getOrCreateBadge(this@NavigationFragment.navAppointments.itemId).number = badges.entries
            this@NavigationFragment.bottomNav.getOrCreateBadge(this@NavigationFragment.navAppointments.itemId)
                .badgeTextColor = Garnetix.getClr(R.color.white)
        } else {
            this@NavigationFragment.bottomNav.getOrCreateBadge(this@NavigationFragment.navAppointments.itemId).isVisible = false
        }
        if (this@NavigationFragment.navMore.isVisible && badges.more > 0) {
            this@NavigationFragment.bottomNav.getOrCreateBadge(this@NavigationFragment.navMore.itemId).isVisible = true
            this@NavigationFragment.bottomNav.getOrCreateBadge(this@NavigationFragment.navMore.itemId)
                .backgroundColor = Garnetix.getClr(R.color.red)
            this@NavigationFragment.bottomNav.getOrCreateBadge(this@NavigationFragment.navMore.itemId).number = badges.more
            this@NavigationFragment.bottomNav.getOrCreateBadge(this@NavigationFragment.navMore.itemId)
                .badgeTextColor = Garnetix.getClr(R.color.white)
        } else{
            this@NavigationFragment.bottomNav.getOrCreateBadge(this@NavigationFragment.navMore.itemId).isVisible = false
        }
    }

    private val badgesCallback: BadgesHolder.BadgesCallback = object : BadgesHolder.BadgesCallback {
        override fun onCountChanged(badges: Badges) {
            // The holder can call back while the fragment is detached, and then badges are not
            // drawn.
            if (!isAdded) return
            setupBadge(badges)
        }
    }

    override fun onResume() {
        super.onResume()
        val badges: Badges = BadgesHolder.getBadgesData()
        if (!isAdded) return
        // The badges go through the view model rather than straight to setupBadge.
        viewModel.onUpdateBadge(badges)
    }

    override fun selectOtherItem(pos: Int) {
        selectNavItemById(pos)
    }

    override fun onCreate(savedState: Bundle?) {
        viewModel.readStartArgs(startArgs)
        // The start page depends on type as it stands at this point: catalog for BRAND_MULTI, main
        // for the others.
        viewModel.setCurrentPage(if (type == "BRAND_MULTI") R.id.nav_catalog else R.id.nav_main)
        BadgesHolder.subscribeProject(badgesCallback)
        super.onCreate(savedState)
        val args = arguments
        if (args != null) {
            // newInstance always sets an empty Bundle, so this only matters for fragments built
            // another way.
            viewModel.readArgs(args)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
    }

    override fun onRestoreState(savedState: Bundle) {
        super.onRestoreState(savedState)
        // A missing key falls back to the default app type.
        type = savedState.getString("type") ?: "USUAL_APP"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_container, container, false)

        // The bar belongs to the activity layout, not to the inflated view, so this fragment fills
        // in a shared widget.
        bottomNav = context.findViewById(R.id.bottomNavigation)
        bottomNav.inflateMenu(if (type == "BRAND_MULTI") R.menu.menu_navigation_multi else R.menu.menu_navigation_main)
        bottomNav.setOnItemSelectedListener(this)
        bottomNav.setOnItemReselectedListener(this)
        return view
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        setupNavigation()
    }

    private fun setupNavigation() {
        navMain = bottomNav.menu.findItem(R.id.nav_main)
        navCatalog = bottomNav.menu.findItem(R.id.nav_catalog)
        navDeals = bottomNav.menu.findItem(R.id.nav_discounts)
        navAppointments = bottomNav.menu.findItem(R.id.nav_entries)
        navMore = bottomNav.menu.findItem(R.id.nav_more)
        navCertificates = bottomNav.menu.findItem(R.id.nav_certificates)

        // BRAND_SINGLE shows main only, BRAND_MULTI shows catalog and deals, and USUAL_APP shows
        // all three. Certificates is always hidden, and appointments and more are left as the menu
        // defines them.
        navMain?.isVisible = (type == "BRAND_SINGLE" || type == "USUAL_APP") //todo константы в сеттинг
        navCatalog?.isVisible = (type == "BRAND_MULTI" || type == "USUAL_APP")
        navCertificates?. isVisible = false
        navDeals?.isVisible = (type != "BRAND_SINGLE") //todo константы в сеттинг
        // Redrawn after the visibility changes, because setupBadge hides badges on hidden items.
        setupBadge(BadgesHolder.getBadgesData())
    }

    /**
     * Codes in the first chain switch tabs; the codes in the second chain record the page, shown at
     * once when the tabs are already up. 1123 rebuilds tab visibility.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // select a tab depending on the returning request
        if (requestCode == 8181) {
            // For example, 8181 under USUAL_APP opens main, while 8383 under the same type opens
            // catalog. An unknown type selects nothing.
            when (type) {
                "BRAND_MULTI" -> selectNavItemById(R.id.nav_catalog)
                "BRAND_SINGLE" -> selectNavItemById(R.id.nav_main)
                "USUAL_APP" -> selectNavItemById(R.id.nav_main)
            }
        } else if (requestCode == 8383) {
            when (type) {
                "BRAND_MULTI" -> selectNavItemById(R.id.nav_catalog)
                "BRAND_SINGLE" -> selectNavItemById(R.id.nav_main)
                "USUAL_APP" -> selectNavItemById(R.id.nav_catalog)
            }
        } else if (requestCode == 8989) {
            selectNavItemById(R.id.nav_entries)
        } else if (requestCode == 8738) {
            selectNavItemById(R.id.nav_discounts)
        } else if (requestCode == 8739) {
            selectNavItemById(R.id.nav_more)
        }

        // remember the current page
        if (requestCode == 2312) {
            viewModel.setCurrentPage(R.id.nav_more)
        } else if (requestCode == 9005) {
            viewModel.setCurrentPage(R.id.nav_catalog)
        } else if (requestCode == 8481) {
            viewModel.setCurrentPage(R.id.nav_entries)
        } else if (requestCode == 8402) {
            viewModel.setCurrentPage(R.id.nav_discounts)
        }
        if (view != null && requestCode in arrayOf(2312, 9005, 8481, 8402)) viewModel.init()
        if (requestCode == 1123) {
            setupNavigation()
        }
    }

    /**
     * Unlike onActivityResult, this does not touch the tabs; it only forwards the result to the
     * child fragments.
     */
    fun push(requestCode: Int, resultCode: Int, data: Intent?) {
        sendResultToChilds(requestCode, resultCode, data)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        selectNavItemById(item.itemId)
        // Returning true lets the bar draw the tapped item as selected.
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        reSelectNavItemById(item.itemId)
    }

    override fun selectFragment(pos: Int, alreadySelected: Boolean) {
        // findItem returns null for an id missing from the current menu, so the check is then
        // skipped.
        bottomNav.menu.findItem(pos)?.isChecked = true
        val fragment = getFragment(pos)

        // pos is expected to be one of the tab ids handled by getFragment, because the cast needs
        // a BaseAppFragment.
        replaceFragmentWithoutStack(fragment as BaseAppFragment)
    }

    override fun replaceFragmentWithoutStack(fragment: Fragment) {
        var fragment : Fragment = fragment
        val ft = childFragmentManager.beginTransaction()
        // Every tab receives the same startArgs bundle, or an empty one when there are none.
        fragment.arguments = startArgs ?: Bundle()
        if (fragment is CompanyContainer){
            val args = Bundle()
            // The brand company comes from the hosting GarnetixActivity; with none set, the id is
            // 0 and the title is empty.
            args.putInt("bsID", (context as GarnetixActivity).brandCompany?.id ?: 0)
            args.putString(
                "title",
                (context as GarnetixActivity).brandCompany?.companyName ?: ""
            )
            fragment.arguments = args
        }

        // Tagged by class name. Allowing state loss lets the swap happen even after state is
        // saved, such as when it is reached from onActivityResult.
        ft.replace(R.id.fragment_container, fragment, fragment.javaClass.name).commitAllowingStateLoss()
    }

    override fun reSelectFragment(pos: Int) {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment == null) {
            selectNavItemById(pos)
        } else {
            // When a tab fragment is already shown, a reselect tells it through request code 1237
            // instead of rebuilding it. With an empty container, it falls back to a normal
            // selection.
            fragment.onActivityResult(1237, Activity.RESULT_OK, null)
        }
    }

    override fun showSelectedTab(selectedItemId: Int) {
        // Setting selectedItemId makes the bar call its item-selected listener, which is this
        // fragment's onNavigationItemSelected.
        bottomNav.selectedItemId = selectedItemId
    }

    private fun getFragment(pos: Int): Fragment {
        return when (pos) {
            // In BRAND_SINGLE the main tab is the company screen; its 0 and "" are replaced by the
            // activity's company in replaceFragmentWithoutStack.
            R.id.nav_main -> if (type == "BRAND_SINGLE") CompanyContainer.newInstance(0, "") else DashboardContainer.newInstance()
            R.id.nav_catalog -> CatalogWrapper.newInstance()
            R.id.nav_discounts -> DealsWrapper.newInstance()
            R.id.nav_entries -> EntriesContainer.newInstance(Bundle())
            R.id.nav_more -> MoreContainer.newInstance()
            else -> Fragment()
        }
    }

    private fun selectNavItemById(id: Int) {
        viewModel.changeFragment(id)
    }

    private fun reSelectNavItemById(id: Int) {
        viewModel.reChangeFragment(id)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscription made in onCreate, so the holder stops calling this fragment.
        BadgesHolder.unsubscribeProject(badgesCallback)
    }
}
