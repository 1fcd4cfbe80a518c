/*
 * Deletes the signed-in account through the profile's delete row, which shows two dialogs in turn,
 * each accepted with its positive button. Three effects are then checked: the repository reports
 * no authenticated user, a login with the old credentials is answered with the not-registered
 * error, and the More tab shows the signed-out card rather than the user card.
 */
package ru.garnetix.migration.module.navigation.more.profile

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.retrofit.request.LoginRequest

class DeleteAccountTest : AppRun() {

    /** H5: "delete profile", confirmed twice, deactivates the account on the server and signs the app out. */
    @Test
    fun deletedAccountIsSignedOutAndGone() {
        val main = launch() as FragmentActivity
        signIn()
        tab(main, R.id.nav_more)
        main.findViewById<View>(R.id.client_info_area).performClick()
        waitFor("the profile") { composedTexts(main.window.decorView).contains("Удалить профиль") }
        clickComposed(main.window.decorView, "Удалить профиль")
        waitFor("the warning") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val warning: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(warning.window!!.decorView).contains("Удалить профиль? Все данные будут потеряны."))
        warning.findViewById<View>(R.id.positive_button).performClick()
        // The confirmation is told apart from the warning by identity, because getLatestDialog
        // keeps returning the warning until another dialog is shown.
        waitFor("the confirmation") { ShadowDialog.getLatestDialog().let { it !== warning && it.isShowing } }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
        waitFor("the sign-out") { !RepositoryImpl.getInstance().isUserAuthenticated }
        val login = RepositoryImpl.getInstance().apiLogin(LoginRequest("79161234567", "garnet2024")).blockingGet()
        assertEquals("Номер не зарегистрирован", login.error.message)
        // Switching to the catalog and back brings the More tab up again, so its cards are checked
        // as shown after the sign-out.
        tab(main, R.id.nav_catalog)
        tab(main, R.id.nav_more)
        waitFor("the signed-out More screen") { main.findViewById<View>(R.id.cv_user)?.isShown == true }
        assertFalse(main.findViewById<View>(R.id.cv_logged_user).isShown)
    }
}
