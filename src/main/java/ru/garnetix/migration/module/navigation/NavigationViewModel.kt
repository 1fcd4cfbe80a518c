package ru.garnetix.migration.module.navigation

import android.os.Bundle

import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.Badges
import ru.garnetix.common.utils.AppConstants

/**
 * Keeps the selected tab (a menu item id) and switches the view to it; a page recorded before the
 * view exists is the one shown when it is created.
 */
class NavigationViewModel : BaseViewModel<NavigationView>() {

    private var page = 0

    val currentPage: Int
        get() = page

    /**
     * Push arguments the navigation was created with.
     */
    var startArgs: Bundle? = null
        private set

    /**
     * Page equals the stored page here, so the view is always told the tab is already selected.
     */
    override fun init() = changeFragment(page)

    override fun onSaveState(savedInstance: Bundle?) {
        savedInstance?.putInt(AppConstants.SELECTED_PAGE, page)
    }

    override fun restore(savedInstance: Bundle?) = readArgs(savedInstance)

    fun readStartArgs(args: Bundle?) {
        startArgs = args
    }

    fun readArgs(args: Bundle?) {
        // A null bundle or a missing key keeps the current page.
        page = args?.getInt(AppConstants.SELECTED_PAGE, page) ?: page
    }

    /**
     * Records the page without touching the view, for use before the view exists.
     */
    fun setCurrentPage(page: Int) {
        this.page = page
    }

    fun changeFragment(page: Int) {
        // Compared before the page is overwritten, otherwise it would always be true.
        val alreadySelected = page == this.page
        this.page = page
        view.selectFragment(page, alreadySelected)
    }

    fun reChangeFragment(page: Int) = view.reSelectFragment(page)

    fun onUpdateBadge(badges: Badges) = view.setupBadge(badges)
}
