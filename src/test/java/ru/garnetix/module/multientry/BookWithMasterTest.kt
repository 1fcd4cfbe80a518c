/*
 * Books with the master chosen first: picks a master, checks that master's services include one
 * service and lack another, books that service at the first offered time, and checks that both the
 * summary and the entries name the master.
 */
package ru.garnetix.module.multientry

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.BookingRun
import ru.garnetix.R

class BookWithMasterTest : BookingRun() {

    /** F2: the master first, then one of that master's services, then a time; the summary and the entries show that master. */
    @Test
    fun bookWithChosenMaster() {
        val main = launch()
        signIn()
        val entry = startBooking(main, "Салон красоты «Гранат»", R.id.specialists)
        val root = entry.window.decorView
        click(root, "Ирина Волкова")
        click(root, "Далее")
        waitFor("the master's services") { find(root, "Педикюр") != null }
        assertTrue(texts(root).toString(), find(root, "Женская стрижка") == null)
        click(root, "Педикюр")
        click(root, "Далее")
        val start = pickFirstTime(root)
        waitFor("the chosen time") { find(root, "Изменить время") != null }
        click(root, "Далее")
        waitFor("the summary") { entry.findViewById<View>(R.id.multi_entry_list)?.isShown == true }
        // All three texts must be found; the start time with a trailing dash leaves the end time
        // open.
        assertTrue(texts(root).toString(), listOf("Ирина Волкова", "Педикюр", "$start – ").all { find(root, it) != null })
        confirm(main, entry)
        val shown = entries(main, "Педикюр").toString()
        assertTrue(shown, shown.contains("Ирина Волкова") && shown.contains("$start – "))
    }
}
