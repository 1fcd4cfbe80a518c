/*
 * Declares the view model side of the same menu: reading launch arguments, loading info, one
 * handler per menu item, badge updates, language change, sharing, help and logout.
 */
package ru.garnetix.migration.module.navigation.more

import android.os.Bundle

import ru.garnetix.common.entity.Badges

interface MoreViewModelInterface {

    fun readArguments(arguments: Bundle)

    fun loadInfo()

    fun onBonusesClicked()

    fun onDiscountsClicked()

    fun onBalanceClicked()

    fun onPromoClicked()

    fun onSocialClicked()

    fun onUpdateBadge(badges: Badges)

    fun onChatsClicked()

    fun changeLanguage()

    fun onVersionsClicked()

    fun share()

    fun help()

    fun onUpdateCodeReceived()

    fun onProfileClicked()

    fun onAuthClicked()

    fun onCertificatesClicked()
    fun logout()

}
