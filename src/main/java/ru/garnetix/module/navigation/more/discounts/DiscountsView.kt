/*
 * Contract for the discounts screen: show discounts, open a company, toggle the empty message.
 */
package ru.garnetix.module.navigation.more.discounts

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.Discount

interface DiscountsView : BaseView {
    fun updateView(discounts: List<Discount>)

    fun openCompanyFragment(discount: Discount)

    fun showEmptyView()

    fun hideEmptyView()
}
