/*
 * Recovers a forgotten password through the sign-in flow: phone entry, the remind link, an SMS
 * dialog passed with its install button, the number confirmation, then the new password typed
 * twice and saved. The result is checked by the user's name on the More tab and by logging in
 * directly with both the new and the old password.
 */
package ru.garnetix.module.auth

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.R
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.retrofit.request.LoginRequest
import ru.garnetix.migration.module.auth.AuthRun

class CreatePasswordTest : AuthRun() {

    /** B3: "forgot password" → SMS check page → new password signs the user in; only the new password works after. */
    @Test
    fun recoverForgottenPassword() {
        val login = openLogin(launch())
        click(login, R.id.btn_phone, "the phone button")
        enterNumber(login, "+7 916 123-45-67")
        click(login, R.id.remind_password, "the password screen")
        waitFor("the SMS dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.install_button).performClick()
        confirmNumber(login)
        view<EditText>(login, R.id.new_password, "the new password screen").setText("rubin2025")
        login.findViewById<EditText>(R.id.etPassword).setText("rubin2025")
        login.findViewById<View>(R.id.save_button).performClick()
        val main = open(login, "the main screen")
        tab(main, R.id.nav_more)
        waitFor("the signed-in user") { texts(main.window.decorView).contains("Анна Петрова") }
        val repository = RepositoryImpl.getInstance()
        // Each password maps to whether its login fails, so listOf(false, true) means the new
        // password works and the old one no longer does.
        assertEquals(listOf(false, true), listOf("rubin2025", "garnet2024").map { repository.apiLogin(LoginRequest("79161234567", it)).blockingGet().isError })
    }
}
