/*
 * Loads the user's balances through the repository and drives BalanceView. Progress is shown
 * first. An error response or a failure goes to onGlobalError. Otherwise the list is stored and
 * either shown or replaced by the empty view. Row taps are resolved against the stored list.
 */
package ru.garnetix.migration.module.navigation.more.balance

import io.reactivex.functions.Consumer

import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.Balance
import ru.garnetix.common.entity.retrofit.response.UserBalanceResponse

class BalanceViewModel : BaseViewModel<BalanceView>(), BalanceVMInterface {

    private var mBalances: List<Balance>? = null

    override fun init() {
        view.showProgressBar()

        executeQuery(
            repository.loadUserBalance(),
            Consumer { response: UserBalanceResponse ->
                if (response.isError) {
                    // This branch skips hideProgressBar and the list update, so the previous rows
                    // stay on screen.
                    onGlobalError(response.error)
                    return@Consumer
                }
                hideProgressBar()
                mBalances = response.data.bonuses

                // Null and empty lists both show the empty view and clear the adapter's old rows.
                if (mBalances == null || mBalances?.isEmpty() == true) {
                    view.updateView(arrayListOf())
                    view.showEmptyView()
                } else {
                    view.hideEmptyView()
                    view.updateView(mBalances ?: arrayListOf())
                }
            },
            Consumer { error ->
                onGlobalError(error)
            })
    }

    override fun onBalanceClicked(position: Int) {
        mBalances?.let { balanceList ->
            val balance: Balance = balanceList.getOrNull(position) ?: return@let
            view.openBalanceFragment(balance)
        }
    }
}
