package ru.garnetix.module.navigation.entry

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.BookingRun

class UpcomingEntriesTest : BookingRun() {

    /** G1: bookings made from another device show in the entries tab, soonest first, with salon, master and time; the past visit does not. */
    @Test
    fun upcomingBookingsShowSoonestFirst() {
        val main = launch()
        signIn()
        // Booking the later visit first means the order check tests sorting, not the order they
        // were made.
        bookOnServer(202, 1003, "15:00")
        bookOnServer(201, 1001, "12:00")
        val shown = entries(main, "Маникюр с покрытием")
        val text = shown.toString()
        // A missing haircut gives -1, which falls outside 0 until, so absence fails as well.
        assertTrue(text, shown.indexOf("Женская стрижка") in 0 until shown.indexOf("Маникюр с покрытием"))
        assertTrue(text, shown.any { it.endsWith("12:00 – 13:00") } && shown.any { it.endsWith("15:00 – 16:30") })
        assertTrue(text, shown.contains("Ольга Кузнецова") && shown.contains("Ирина Волкова") && shown.contains("Салон красоты «Гранат»"))
        // The past visit (15:00 – 16:00) and anything from 2024 must not show.
        assertFalse(text, shown.any { it.contains("2024") || it.contains("15:00 – 16:00") })
    }
}
