/*
 * Signs in the seeded account with its phone number and password through the AuthRun steps. It
 * then checks that the main screen replaced the login screen and that More shows the user's name
 * and number.
 */
package ru.garnetix.migration.module.auth

import android.widget.EditText
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity

class EnterPasswordTest : AuthRun() {

    /** B1: More → sign in → number → password signs the seeded account in; More then shows the user. */
    @Test
    fun signInWithPhoneAndPassword() {
        val login = openLogin(launch())
        click(login, R.id.btn_phone, "the phone button")
        enterNumber(login, "+7 916 123-45-67")
        view<EditText>(login, R.id.password_text, "the password screen").setText("garnet2024")
        click(login, R.id.login_button, "the login button")
        val signedIn = open(login, "the main screen")
        // The login activity must be finishing, so the main screen takes its place rather than
        // opening on top of it.
        assertTrue(signedIn is GarnetixActivity && login.isFinishing)
        tab(signedIn, R.id.nav_more)
        waitFor("the signed-in user") { texts(signedIn.window.decorView).contains("Анна Петрова") }
        assertTrue(texts(signedIn.window.decorView).toString(), texts(signedIn.window.decorView).contains("+7 916 123-45-67"))
    }
}
