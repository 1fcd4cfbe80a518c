/*
 * Opens the versions screen without signing in and reads its texts from the fragment container. It
 * then taps the update button, checking the started intent's action and URI scheme, and opens the
 * full version list from its card.
 */
package ru.garnetix.module.navigation.more.profile.versions

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.AppRun
import ru.garnetix.R

class HistoryVersionTest : AppRun() {

    /** A6: More → version: the newest version from the changelog, what's new in it, and the update link to the store, the list of versions. */
    @Test
    fun showsTheNewVersionAndOffersTheUpdate() {
        val main = launch()
        tab(main, R.id.nav_more)
        main.findViewById<View>(R.id.btnVersions).performClick()
        // The current version label containing 5.2.1 marks the changelog as loaded.
        waitFor("the changelog") { main.findViewById<TextView>(R.id.tvCurrentVersion)?.text?.contains("5.2.1") == true }
        val shown = texts(main.findViewById(R.id.fragment_container))
        // 5.2.3 may be part of a longer label, hence contains rather than equality.
        assertTrue(shown.toString(), shown.any { it.contains("5.2.3") })
        assertTrue(shown.toString(), shown.contains("Запись на групповые занятия и новые сертификаты."))
        main.findViewById<View>(R.id.btnUpdate).performClick()
        // Takes the next activity started in the app from the application's shadow.
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Only the scheme is checked, so any market: link passes.
        assertEquals("market", store.data!!.scheme)
        main.findViewById<View>(R.id.cvHistoryVersions).performClick()
        // A note from an older version shows that the full list is open.
        waitFor("the version list") { texts(main.findViewById(R.id.fragment_container)).contains("Исправления в чате.") }
    }
}
