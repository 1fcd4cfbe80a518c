/*
 * Declares the callbacks the balance view model uses to fill the list, toggle the empty label and
 * open a balance.
 */
package ru.garnetix.migration.module.navigation.more.balance

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.Balance

interface BalanceView : BaseView {

    fun updateView(balances: List<Balance>)

    fun openBalanceFragment(balance: Balance)

    fun showEmptyView()

    fun hideEmptyView()
}
