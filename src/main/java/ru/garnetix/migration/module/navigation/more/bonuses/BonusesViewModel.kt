/*
 * Loads the user's bonuses and turns row taps into navigation calls on BonusesView. init shows
 * progress and runs repository.loadUserBonuses through executeQuery. A response flagged as an
 * error, or a failed query, goes to onGlobalError. A successful response stores the list in
 * mBonuses and then either fills the list or clears it and shows the empty view.
 */
package ru.garnetix.migration.module.navigation.more.bonuses

import io.reactivex.functions.Consumer

import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.Image
import ru.garnetix.common.entity.company.CompanyInfo
import ru.garnetix.common.entity.retrofit.response.UserBonusesResponse
import ru.garnetix.module.navigation.more.bonuses.BonusesVMInterface
import ru.garnetix.module.navigation.more.bonuses.BonusesView

class BonusesViewModel : BaseViewModel<BonusesView>(), BonusesVMInterface {
    private var mBonuses: List<UserBonusesResponse.Bonuses>? = null

    override fun init() {
        view.showProgressBar()
        executeQuery(repository.loadUserBonuses(),
                Consumer { response ->
                    if (response.isError) {
                        onGlobalError(response.error)
                        return@Consumer
                    }

                    view.hideProgressBar()
                    mBonuses = response.data.bonuses
                    // An empty or null list still calls updateView with an empty list, so rows
                    // from an earlier load are cleared. mBonuses is a var, so no smart cast
                    // applies and the ?: fallback is needed.
                    if (!mBonuses.isNullOrEmpty()) {
                        view.hideEmptyView()
                        view.updateView(mBonuses ?: ArrayList())
                    } else {
                        view.updateView(ArrayList())
                        view.showEmptyView()
                    }

                },
                Consumer { this.onGlobalError(it) })
    }

    override fun onBonusesClicked(bonuses: UserBonusesResponse.Bonuses) {
        view.openOperationsFragment(bonuses)
    }

    override fun onEntryClicked(bonuses: UserBonusesResponse.Bonuses) {
        val company = CompanyInfo().apply {
            // Builds a minimal CompanyInfo from the bonus: its id, its name and its image as the
            // big image. bonuses.id must be non-null or !! throws.
            id = bonuses.id!!.toInt()
            name = bonuses.name
            images = Image().apply {
                big = bonuses.image
            }
        }
        view.showEntryDialog(company)
    }
}
