/*
 * Drives the "More" menu screen: it pushes the current user, locale name, and first balance and
 * bonus figures into LiveData, and turns menu clicks into navigation calls on the view. The host
 * must call readArguments before init so that push data in the start Bundle can open the bonuses
 * or chats screen. init then sets badges, handles that push data, loads balances only for an
 * authenticated user, and republishes the user. logout and loadInfo run through executeQuery, and
 * both logout callbacks end in the same steps.
 */
package ru.garnetix.module.navigation.more

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Badges
import ru.garnetix.common.entity.User
import ru.garnetix.common.utils.BadgesHolder
import ru.garnetix.firebase.PushFactory
import ru.garnetix.migration.module.navigation.more.MoreView
import ru.garnetix.migration.module.navigation.more.MoreViewModelInterface

class MoreViewModel : BaseViewModel<MoreView>(), MoreViewModelInterface {

    //Start arguments, may carry push data
    private var startArgs: Bundle? = null

    private var updateNeeded = false

    /**
     * Seeded with the repository user when constructed, then posted again in init and after logout
     * so observers pick up any change.
     */
    val providerUser: MutableLiveData<User?> = MutableLiveData(
         RepositoryImpl.getInstance().user
    )
    /**
     * The locale's display name with its first letter uppercased under that locale's rules. It is
     * null when there is no locale, and the argument is only evaluated once the chain reaches it.
     */
    val providerLanguage: MutableLiveData<String?> = MutableLiveData(
        RepositoryImpl.getInstance().appLocale?.displayName?.capitalize(RepositoryImpl.getInstance().appLocale!!)
    )
    /**
     * Stays "0" until loadInfo posts a value, and keeps its last value when the response list is
     * empty.
     */
    val providerBonuses: MutableLiveData<String> = MutableLiveData("0")
    val providerBalance: MutableLiveData<String> = MutableLiveData("0")

    override fun init() {
        view.setupBadges(BadgesHolder.getBadgesData())

        // The Bundle is the receiver here, so containsKey, getString and clear act on startArgs
        // itself.
        startArgs?.run {
            if (containsKey("type")) {
                if (PushFactory.isBonus(getString("type"))) {
                    view.openBonuses()
                    // Emptying the Bundle stops the bonus push from opening again on a later init.
                    // It also removes "message", so the chat branch below is skipped for that
                    // push.
                    clear()
                }


            }

            // Chats open only when the Bundle has a "message" key and its "type" is recognised as
            // a chat; the whole Bundle is passed on.
            if(containsKey("message")){
                if (PushFactory.isChat(getString("type"))) {
                    view.openChats(this@MoreViewModel.startArgs)
                }
            }
        }


        // Balance and bonus figures are only requested for a signed-in user; otherwise the "0"
        // placeholders remain.
        if (RepositoryImpl.getInstance().isUserAuthenticated) loadInfo()
        view.renderHistoryVersionIcon(RepositoryImpl.getInstance().isNeedUpdateVersion)

        providerUser.postValue(RepositoryImpl.getInstance().user)
    }

    override fun onProfileClicked() = view.openProfile()

    override fun onCertificatesClicked() = view.onCertificatesClicked()

    override fun onDiscountsClicked() = view.openDiscounts()

    override fun onBonusesClicked() = view.openBonuses()

    override fun onBalanceClicked() = view.openBalance()

    override fun onChatsClicked() = view.openChats()

    override fun onUpdateBadge(badges: Badges) = view.setupBadges(badges)

    override fun share() = view.openShareView()

    override fun help() = view.openHelp()

    override fun changeLanguage() = view.openLanguages()

    override fun onPromoClicked() = view.openPromo()

    override fun onAuthClicked() = view.openAuth()

    override fun onSocialClicked() = view.openSocial()

    override fun onVersionsClicked() = view.openVersions()

    override fun logout() {
        view.showProgressDialog()

        // With no token, no request is made and the progress dialog shown above is not hidden
        // here.
        RepositoryImpl.getInstance().token?.let { token ->
            executeQuery(RepositoryImpl.getInstance().apiLogout(token), {
                // Success and error run the same three steps, so the local logout happens whatever
                // the server answers.
                hideProgressDialog()
                root.logout()

                providerUser.postValue(RepositoryImpl.getInstance().user)

            }, {
                hideProgressDialog()
                root.logout()
                providerUser.postValue(RepositoryImpl.getInstance().user)
            })
        }
    }

    override fun loadInfo() {
        // Only the first entry of each list is shown, formatted as "value iso": value 150 with iso
        // RUB becomes "150 RUB".
        executeQuery(repository.loadUserInfo(), { response ->
                val balances = response.data.balance
                val bonuses = response.data.bonus

                if (balances.isNotEmpty())
                    providerBalance.postValue("${balances[0].value} ${balances[0].iso}")
                if (bonuses.isNotEmpty())
                    providerBonuses.postValue("${bonuses[0].value} ${bonuses[0].iso}")

            }, { onError(it) })
    }
    
    override fun onUpdateCodeReceived() {
        updateNeeded = true
    }

    override fun readArguments(arguments: Bundle) {
        // Only stored here and read later in init.
        startArgs = arguments
    }
}
