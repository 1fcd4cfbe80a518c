/*
 * Loads the user's discounts from the repository into a list, shows progress while loading, then
 * passes the list to the view and toggles its empty state; clicks are resolved by position against
 * that same list.
 */
package ru.garnetix.module.navigation.more.discounts

import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.Discount
import ru.garnetix.migration.module.navigation.more.discounts.DiscountsVMInterface

class DiscountsViewModel : BaseViewModel<DiscountsView>(), DiscountsVMInterface {
    private var mDiscounts = ArrayList<Discount>()

    override fun init() {
        view.showProgressBar()
        val single = repository.loadUserDiscounts()
        executeQuery(
            single,
            { response ->
                if (response.isError) {
                    onGlobalError(response.error)
                } else {
                    view.hideProgressBar()
                    // A missing discounts list becomes an empty one, so the empty view is shown
                    // instead of a failure.
                    mDiscounts = response.data.discounts
                        ?: ArrayList()
                    if (mDiscounts.isNotEmpty()) {
                        view.updateView(mDiscounts)
                        view.hideEmptyView()
                    } else {
                        view.updateView(mDiscounts)
                        view.showEmptyView()
                    }
                }
            }, { e -> onGlobalError(e) }
        )
    }

    /**
     * Position must be a valid index into the list from the last successful load.
     */
    override fun onDiscountClicked(position: Int) {
        val discount = mDiscounts[position]
        view.openCompanyFragment(discount)
    }
}
