/*
 * Registers a new phone number. The number step leads to the registration form, and the SMS
 * dialog's button moves on. confirmNumber then answers the check page, the main screen opens, and
 * More shows the new user.
 */
package ru.garnetix.migration.module.auth

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.R

class RegistrationTest : AuthRun() {

    /** B2: a new number leads to registration; after the SMS check page the new account is signed in and shown in More. */
    @Test
    fun registerByPhone() {
        val login = openLogin(launch())
        click(login, R.id.btn_phone, "the phone button")
        enterNumber(login, "+7 903 555-00-11")
        view<EditText>(login, R.id.tvName, "the registration form").setText("Вера Смирнова")
        login.findViewById<EditText>(R.id.etPassword).setText("secret77")
        login.findViewById<EditText>(R.id.email).setText("vera@garnetix.test")
        login.findViewById<android.view.View>(R.id.registration_button).performClick()
        waitFor("the SMS dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.install_button).performClick()
        // Lists the names on the fragment back stack to check that the registration screen was
        // pushed exactly once; a second entry fails the count.
        val stack = (login as androidx.fragment.app.FragmentActivity).supportFragmentManager.let { fm -> (0 until fm.backStackEntryCount).map { fm.getBackStackEntryAt(it).name } }
        assertEquals(stack.toString(), 1, stack.count { it == RegistrationFragment::class.java.name })
        // Runs after the dialog's button, since it waits for the check page to load in the
        // WebView.
        confirmNumber(login)
        val main = open(login, "the main screen")
        tab(main, R.id.nav_more)
        waitFor("the new user") { texts(main.window.decorView).contains("Вера Смирнова") }
        assertTrue(texts(main.window.decorView).contains("+7 903 555-00-11"))
    }
}
