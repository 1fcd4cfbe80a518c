package ru.garnetix.module.navigation.entry

import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.BookingRun
import ru.garnetix.R

class RepeatEntryTest : BookingRun() {

    /** G5: "repeat" on a past visit books the same service with the same master at a new time, which then shows among the upcoming bookings. */
    @Test
    fun repeatAPastVisit() {
        val main = launch()
        signIn()
        click(pastEntries(main, "15:00 – 16:00"), "Повторить")
        val entry = follow(main, "the booking screen")
        val root = entry.window.decorView
        val start = pickFirstTime(root)
        // "Изменить время" appears once a time is picked, so "Далее" is tapped only after that.
        waitFor("the chosen time") { find(root, "Изменить время") != null }
        click(root, "Далее")
        confirm(main, entry)
        // Another tab is opened first, so the entries are loaded anew with the repeated visit.
        tab(main, R.id.nav_catalog)
        val shown = entries(main, "$start – ")
        assertTrue(shown.toString(), shown.containsAll(listOf("Женская стрижка", "Ольга Кузнецова")))
    }
}
