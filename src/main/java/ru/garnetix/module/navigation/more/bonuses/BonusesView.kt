/*
 * Describes what a bonuses screen must do: show the list, open one bonus's operations, show a
 * company entry dialog, and switch its empty state.
 */
package ru.garnetix.module.navigation.more.bonuses

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.company.CompanyInfo
import ru.garnetix.common.entity.retrofit.response.UserBonusesResponse

interface BonusesView : BaseView {

    fun updateView(bonuses: List<UserBonusesResponse.Bonuses>)

    fun openOperationsFragment(bonuses: UserBonusesResponse.Bonuses)

    fun showEntryDialog(company: CompanyInfo)

    /**
     * The view model calls this pair to switch between the list and the empty placeholder.
     */
    fun hideEmptyView()

    fun showEmptyView()
}
