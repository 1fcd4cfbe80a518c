package ru.garnetix.module.auth.welcome

import android.view.View
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.authsdk.YandexAuthToken
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.R
import ru.garnetix.migration.module.auth.AuthRun

class SocialSignInTest : AuthRun() {

    /** B4: the welcome screen offers the country's providers; the Yandex account linked to the seeded user signs in. */
    @Test
    fun signInWithYandex() {
        // This token is set before the button is pressed, so that sign-in resolves to the account
        // linked to it.
        YandexAuthSdk.testToken = YandexAuthToken("yandex-anna")
        val login = openLogin(launch())
        click(login, R.id.btnYandex, "the Yandex button")
        // The other providers' buttons stay shown next to the Yandex one.
        assertTrue(listOf(R.id.btnGoogle, R.id.btnFacebook, R.id.btnVk, R.id.btn_phone).all { login.findViewById<View>(it).isShown })
        val main = open(login, "the main screen")
        tab(main, R.id.nav_more)
        waitFor("the signed-in user") { texts(main.window.decorView).contains("Анна Петрова") }
    }
}
