/*
 * Checks the bottom bar's badges. It books a group class and closes the dialog with its cancel
 * button, drains the queued intents, relaunches and runs BadgesService. The entries and More tabs
 * must each show 1, and opening entries must clear only its own badge.
 */
package ru.garnetix.migration.module.navigation

import android.app.Activity
import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.PromoRun
import ru.garnetix.R
import ru.garnetix.common.base.BadgesService

class BadgesTest : PromoRun() {

    /** Q2: reopening the app counts the new booking and the unread chat message on the bottom bar; seeing the entries clears theirs. */
    @Test
    fun badgesFollowNewBookingsAndUnreadChat() {
        bookGroupClass(launch().also { signIn() }).findViewById<android.view.View>(R.id.cancel_button).performClick()
        // Takes every queued started intent, so reads after the new launch see only its own
        // intents.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        val main = launch()
        runJob(2, BadgesService::class.java, Intent(main, BadgesService::class.java))
        // A hidden badge counts as none, so the result is null both before the badges load and
        // after one is cleared.
        fun badge(m: Activity, id: Int) = m.findViewById<BottomNavigationView>(R.id.bottomNavigation).getBadge(id)?.takeIf { it.isVisible }?.number
        waitFor("the badges") { badge(main, R.id.nav_entries) != null }
        assertEquals(1, badge(main, R.id.nav_entries))
        assertEquals(1, badge(main, R.id.nav_more))
        tab(main, R.id.nav_entries)
        waitFor("the entries badge to clear") { badge(main, R.id.nav_entries) == null }
        // More keeps its count while only the entries badge clears.
        assertEquals(1, badge(main, R.id.nav_more))
    }
}
