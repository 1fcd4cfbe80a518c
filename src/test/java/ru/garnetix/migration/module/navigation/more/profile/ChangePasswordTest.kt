/*
 * Opens the profile from the More tab, taps the composed change-password row, types the same value
 * into both fields of the password bottom dialog and sends it. Success is read from the dialog
 * leaving the fragment tree and from the latest toast, and is then proven against the server by a
 * direct login with the new password, which must return no error and the seeded user's name.
 */
package ru.garnetix.migration.module.navigation.more.profile

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.retrofit.request.LoginRequest
import ru.garnetix.migration.module.navigation.more.profile.password.PasswordBottomDialog

class ChangePasswordTest : AppRun() {

    /** H3: "change password" on the profile saves the new password; the account then signs in with it. */
    @Test
    fun newPasswordIsSavedAndSignsIn() {
        val main = launch() as FragmentActivity
        signIn()
        tab(main, R.id.nav_more)
        main.findViewById<android.view.View>(R.id.client_info_area).performClick()
        waitFor("the profile") { composedTexts(main.window.decorView).contains("Сменить пароль") }
        clickComposed(main.window.decorView, "Сменить пароль")
        waitFor("the password dialog") { fragmentIn<PasswordBottomDialog>(main.supportFragmentManager)?.view != null }
        // The fragment is looked up again because the wait's lambda keeps nothing.
        val root = fragmentIn<PasswordBottomDialog>(main.supportFragmentManager)!!.requireView()
        root.findViewById<EditText>(R.id.etNew).setText("granat2025")
        root.findViewById<EditText>(R.id.etRepeat).setText("granat2025")
        root.findViewById<android.view.View>(R.id.btnSend).performClick()
        waitFor("the dialog to close") { fragmentIn<PasswordBottomDialog>(main.supportFragmentManager) == null }
        assertEquals("Пароль изменён", ShadowToast.getTextOfLatestToast())
        // blockingGet waits on the test thread for the call's single result, so the assertions
        // below see the server's answer.
        val login = RepositoryImpl.getInstance().apiLogin(LoginRequest("79161234567", "granat2025")).blockingGet()
        assertFalse(login.isError)
        assertEquals("Анна Петрова", login.data.name)
    }
}
