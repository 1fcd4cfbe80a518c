/*
 * Edits the profile's name and e-mail through the user bottom dialog opened from the composed name
 * row. Both are checked in two places: the composed profile, and after going back, the More
 * screen's name and e-mail views. Between the two checks, the latest toast must carry the
 * mail-confirmation text.
 */
package ru.garnetix.migration.module.navigation.more.profile

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.migration.module.navigation.more.profile.info.UserBottomDialog

class EditUserTest : AppRun() {

    /** H2: the profile's name row opens the user dialog; the new name and e-mail are saved and shown back. */
    @Test
    fun nameAndEmailAreSavedAndShown() {
        val main = launch() as FragmentActivity
        signIn()
        tab(main, R.id.nav_more)
        main.findViewById<android.view.View>(R.id.client_info_area).performClick()
        waitFor("the profile") { composedTexts(main.window.decorView).contains("Анна Петрова") }
        // The current name is also the tap target, so this needs the seeded name to be shown by a
        // clickable composable.
        clickComposed(main.window.decorView, "Анна Петрова")
        waitFor("the user dialog") { fragmentIn<UserBottomDialog>(main.supportFragmentManager)?.view != null }
        val root = fragmentIn<UserBottomDialog>(main.supportFragmentManager)!!.requireView()
        root.findViewById<EditText>(R.id.etUserName).setText("Анна Гранатова")
        root.findViewById<EditText>(R.id.etEmail).setText("anna.g@garnetix.test")
        root.findViewById<android.view.View>(R.id.btnChangeProfile).performClick()
        waitFor("the saved profile") { composedTexts(main.window.decorView).contains("Анна Гранатова") }
        assertTrue(composedTexts(main.window.decorView).contains("anna.g@garnetix.test"))
        assertEquals("Подтвердите почту по ссылке из письма", ShadowToast.getTextOfLatestToast())
        // Back returns to the More screen, whose plain TextViews are checked here rather than
        // composed text.
        main.onBackPressed()
        waitFor("the More screen") { main.findViewById<TextView>(R.id.tvName)?.text.toString() == "Анна Гранатова" }
        assertEquals("anna.g@garnetix.test", main.findViewById<TextView>(R.id.email).text.toString())
    }

}
