/*
 * Callbacks NavigationFragment implements to draw badges, switch or reselect tab fragments, and
 * mark the selected tab.
 */
package ru.garnetix.migration.module.navigation

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.Badges

interface NavigationView : BaseView {

    fun setupBadge(badges: Badges)
    fun selectFragment(pos: Int, alreadySelected: Boolean)
    fun reSelectFragment(pos: Int)
    fun showSelectedTab(selectedItemId: Int)
    fun selectOtherItem(pos: Int)

}
