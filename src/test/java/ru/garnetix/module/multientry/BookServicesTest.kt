/*
 * Books two services with two masters, one after the other from a single start time, and checks
 * the times in the summary and in the entries list.
 */
package ru.garnetix.module.multientry

import java.time.LocalTime
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.BookingRun
import ru.garnetix.R

class BookServicesTest : BookingRun() {

    /** F1: two services of two masters, one after the other from one time; the summary and the entries show both. */
    @Test
    fun bookTwoServicesAtOneTime() {
        val main = launch()
        signIn()
        val entry = startBooking(main, "Салон красоты «Гранат»", R.id.services)
        val root = entry.window.decorView
        click(root, "Женская стрижка")
        click(root, "Маникюр с покрытием")
        entry.findViewById<android.view.View>(R.id.action_next).performClick()
        waitFor("each service's master") { find(root, "Ольга Кузнецова") != null && find(root, "Ирина Волкова") != null }
        click(root, "Далее")
        val start = pickFirstTime(root)
        waitFor("the chosen time") { find(root, "Изменить время") != null }
        // The second service is expected to start 60 minutes after the first: a start of 10:00
        // gives 11:00, so the summary must show "10:00 – 11:00".
        val second = LocalTime.parse(start).plusMinutes(60).toString()
        click(root, "Далее")
        // The trailing-dash form matches the second service's line whatever its end time.
        waitFor("the summary") { find(root, "$second – ") != null }
        assertTrue(texts(root).toString(), find(root, "$start – $second") != null)
        confirm(main, entry)
        val shown = entries(main, "Маникюр с покрытием").toString()
        assertTrue(shown, shown.contains("Женская стрижка") && shown.contains("$start – $second") && shown.contains("$second – "))
    }
}
