/*
 * Opens a salon's page, taps a master's row in its workers list and waits for the master's
 * description. It then checks the name and two services in the same view snapshot.
 */
package ru.garnetix.module.worker

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.module.company.openSalon
import ru.garnetix.module.company.row

class WorkerTest : AppRun() {

    /** E5: a master of a salon's page opens the master's profile: name, post, description and services. */
    @Test
    fun aMasterOpensTheMastersProfile() {
        val main = launch() as FragmentActivity
        openSalon(main, "Салон красоты «Гранат»", "ул. Тверская, 12")
        val masters = main.findViewById<RecyclerView>(R.id.workers)
        // The row may not be laid out when the page first shows, so it is awaited.
        waitFor("the masters") { row(masters, "Ольга Кузнецова") != null }
        row(masters, "Ольга Кузнецова")!!.performClick()
        // The profile counts as open once the description is shown; the other texts are then
        // checked in one snapshot.
        waitFor("the master's profile") { texts(main.window.decorView).contains("Стаж 12 лет, сложные окрашивания.") }
        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ольга Кузнецова", "Стаж 12 лет, сложные окрашивания.", "Женская стрижка", "Окрашивание в один тон")))
    }
}
