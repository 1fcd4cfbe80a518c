/*
 * Signs in, opens a studio page, taps the booking button beside a class, then checks that the
 * day-part chip hides today's evening session.
 */
package ru.garnetix.legacy.fragment.groupService

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import ru.garnetix.PromoRun
import ru.garnetix.R
import ru.garnetix.legacy.fragment.groupService.entryTime.GroupServiceEntryTimeFragment

class GroupSessionFilterTest : PromoRun() {

    /** M1: the salon page's "Записаться" beside a class opens its sessions, where the "День" chip leaves out today's evening session. */
    @Test
    fun dayPartChipFiltersSessions() {
        val main = launch()
        signIn()
        openCompany(main, "Йога-студия «Прана»")
        waitOn(main, "the class") { find(main.window.decorView, "Хатха-йога") != null }
        // Climbs from the class title through its parents to the first one holding a booking
        // button, so the button of that class is clicked.
        generateSequence<View>(find(main.window.decorView, "Хатха-йога")) { it.parent as? View }
            .firstNotNullOf { it.findViewById<View>(R.id.btnRecord) }.performClick()
        waitScreen(main, GroupServiceEntryTimeFragment::class.java)
        waitOn(main, "today's session") { find(main.window.decorView, "19:00-20:00") != null }
        val tags = main.findViewById<RecyclerView>(R.id.rvFilterTags)
        // The chip may be off screen. Each miss scrolls the tags by 200 and returns false, so the
        // condition stays unmet.
        waitOn(main, "the day chip") { find(tags, "День") != null || false.also { tags.scrollBy(200, 0) } }
        tap(main, "День")
        waitOn(main, "the evening session gone") { find(main.window.decorView, "19:00-20:00") == null }
    }
}
