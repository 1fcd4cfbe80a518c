package ru.garnetix.legacy.fragment.groupService

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import ru.garnetix.PromoRun
import ru.garnetix.R
import ru.garnetix.legacy.fragment.groupService.groupServiceItem.GroupServiceFragment

class GroupSessionFilterTest : PromoRun() {

    /** M1: on a class's sessions, the "День" chip leaves out today's evening session. */
    @Test
    fun dayPartChipFiltersSessions() {
        val main = launch()
        signIn()
        openCompany(main, "Йога-студия «Прана»")
        tap(main, "Хатха-йога")
        waitScreen(main, GroupServiceFragment::class.java)
        tap(main, "Записаться")
        // Waits for the evening session first, so its later absence comes from the chip.
        waitOn(main, "today's session") { find(main.window.decorView, "19:00-20:00") != null }
        val tags = main.findViewById<RecyclerView>(R.id.rvFilterTags)
        // The chip may be off screen: each failed try scrolls 200 px, and false.also keeps
        // waiting.
        waitOn(main, "the day chip") { find(tags, "День") != null || false.also { tags.scrollBy(200, 0) } }
        tap(main, "День")
        waitOn(main, "the evening session gone") { find(main.window.decorView, "19:00-20:00") == null }
    }
}
