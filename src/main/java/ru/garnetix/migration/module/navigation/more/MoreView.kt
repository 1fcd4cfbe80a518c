/*
 * Declares what a navigation menu screen's view must do: open each section, with an optional
 * Bundle for chats, show whether the version icon needs an update, and apply a Badges object.
 */
package ru.garnetix.migration.module.navigation.more

import android.os.Bundle

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.Badges

interface MoreView : BaseView {

    fun openHelp()

    fun openDiscounts()

    fun openBonuses()

    fun openBalance()

    fun openPromo()

    fun openVersions()

    fun openChats(startArgs: Bundle? = null)

    fun openLanguages()

    fun openSocial()

    fun openShareView()

    fun renderHistoryVersionIcon(isNeedUpdate: Boolean)

    fun openProfile()

    fun openAuth()

    fun onCertificatesClicked()
    fun setupBadges(badges: Badges)
}
