/*
 * Callbacks for the welcome screen's sign-in options, terms link and social token upload.
 */
package ru.garnetix.migration.module.auth.welcome

interface WelcomeInterface {
    fun onFacebookClick()
    fun onGoogleClick()
    fun onPhoneClick()
    fun onTermsOfUseClick()
    fun onYandexClick()
    fun sendSocialTokenToServer(token: String, networkName: String, uuid: String? = null)
}
