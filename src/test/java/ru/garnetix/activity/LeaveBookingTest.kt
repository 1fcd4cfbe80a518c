package ru.garnetix.activity

import org.junit.Assert.assertFalse
import org.junit.Test
import ru.garnetix.BookingRun
import ru.garnetix.R

class LeaveBookingTest : BookingRun() {

    /** Back while a booking is being built asks first; «ОК» then closes the booking screen. */
    @Test
    fun backAsksBeforeLeavingBooking() {
        val main = launch()
        signIn()
        val entry = startBooking(main, "Салон красоты «Гранат»", R.id.services)
        // Choosing a service is what makes a booking in progress, so back asks instead of closing
        // at once.
        click(entry.window.decorView, "Педикюр")
        entry.onBackPressed()
        waitFor("the question") { find(dialogRoot(), "Прервать запись?") != null }
        // While the question is shown, the booking screen must still be open.
        assertFalse(entry.isFinishing)
        click(dialogRoot(), "ОК")
        waitFor("the booking screen to close") { entry.isFinishing }
    }
}
