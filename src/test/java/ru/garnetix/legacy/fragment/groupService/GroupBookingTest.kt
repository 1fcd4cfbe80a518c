/*
 * Books a place in a studio's group class with the shared bookGroupClass steps, confirms with the
 * positive button and waits until the entries screen lists the class together with its studio.
 */
package ru.garnetix.legacy.fragment.groupService

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.PromoRun
import ru.garnetix.R
import ru.garnetix.module.company.find
import ru.garnetix.module.navigation.entry.EntriesFragment

class GroupBookingTest : PromoRun() {

    /** M1: a studio's group class → book → pick a session → confirm → the class appears among the entries. */
    @Test
    fun bookPlaceInGroupClass() {
        val main = launch()
        signIn()
        bookGroupClass(main).findViewById<View>(R.id.positive_button).performClick()
        // Looked up again on each poll, because the entries fragment may not exist yet; until it
        // does, the result is null.
        fun entries() = find<EntriesFragment>((main as FragmentActivity).supportFragmentManager)?.view
        waitFor("the class among the entries") { entries()?.let { find(it, "Хатха-йога") } != null }
        val entries = entries()!!
        assertTrue(find(entries, "Йога-студия «Прана»") != null)
    }
}
