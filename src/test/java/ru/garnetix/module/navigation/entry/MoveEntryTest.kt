/*
 * Moves a server-made booking to the first free time. The rules dialog leads to the move screen,
 * picking a time raises a move question, and confirming it returns to the entries. The old date
 * text is captured before the move, so that both the current list and one reopened after a tab
 * switch can be checked not to contain it.
 */
package ru.garnetix.module.navigation.entry

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.BookingRun
import ru.garnetix.R

class MoveEntryTest : BookingRun() {

    /** G4: move an upcoming booking to the first free time through its rules; the list, and the list loaded anew, show the new time only. */
    @Test
    fun moveABookingToAnotherTime() {
        val main = launch()
        signIn()
        bookOnServer(201, 1001, "12:00")
        entries(main, "12:00 – 13:00")
        // Read while the 12:00 booking is the only one listed, so this holds its date before the
        // move.
        val was = main.findViewById<TextView>(R.id.tvDate).text.toString()
        click(main.findViewById(R.id.future_visit_list), "Перенести")
        waitFor("the rules") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnChangeAppointment)?.isShown == true }
        click(dialogRoot(), "Перенести запись")
        val move = follow(main, "the move screen")
        val start = pickFirstTime(move.window.decorView)
        waitFor("the move question") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.move_button)?.isShown == true }
        dialogRoot().findViewById<View>(R.id.move_button).performClick()
        confirm(main, move)
        // The run block switches tabs and reads the entries again. The loop therefore checks the
        // current list first and then a freshly opened one, each looked up by the new start time.
        for (shown in listOf(entries(main, "$start – "), run { tab(main, R.id.nav_catalog); entries(main, "$start – ") }))
            assertFalse(shown.toString(), shown.contains(was))
    }
}
