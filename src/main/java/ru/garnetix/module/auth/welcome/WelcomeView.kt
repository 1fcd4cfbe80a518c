/*
 * Navigation actions a welcome screen offers for each sign-in route and the terms of use, plus
 * error-view callbacks.
 */
package ru.garnetix.module.auth.welcome

import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.core.BaseView

interface WelcomeView : BaseView, ErrorView.ErrorListener {
    fun openOldAuthorization()

    fun openTermsOfUse()

    fun openYandexAuth()

    fun openPhoneFragment(code: String?)

    fun openFacebookAuthDialog()

    fun openGoogleAuthDialog()

    fun openBeautyActivity()
}
