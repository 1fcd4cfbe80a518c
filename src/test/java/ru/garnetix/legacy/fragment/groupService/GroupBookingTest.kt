package ru.garnetix.legacy.fragment.groupService

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.PromoRun
import ru.garnetix.R
import ru.garnetix.module.navigation.entry.EntriesFragment

class GroupBookingTest : PromoRun() {

    /** M1: a studio's group class → book → pick a session → confirm → the class appears among the entries. */
    @Test
    fun bookPlaceInGroupClass() {
        val main = launch()
        signIn()
        bookGroupClass(main).findViewById<View>(R.id.positive_button).performClick()
        val entries = waitScreen(main, EntriesFragment::class.java)
        waitFor("the class among the entries") { find(entries.requireView(), "Хатха-йога") != null }
        assertTrue(find(entries.requireView(), "Йога-студия «Прана»") != null)
    }
}
