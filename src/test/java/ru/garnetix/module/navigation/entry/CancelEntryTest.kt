/*
 * Cancels a server-made booking through two dialogs, first the rules dialog and then a yes/no
 * question. The result is checked on both lists of the entries screen. Moving to the catalog tab
 * before reading the past entries makes that list open anew instead of being read from the page
 * already on screen.
 */
package ru.garnetix.module.navigation.entry

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.BookingRun
import ru.garnetix.R

class CancelEntryTest : BookingRun() {

    /** G3: cancel an upcoming booking through its rules and the confirmation; it leaves the list and shows as cancelled among the past ones. */
    @Test
    fun cancelAnUpcomingBooking() {
        val main = launch()
        signIn()
        bookOnServer(201, 1001, "12:00")
        entries(main, "12:00 – 13:00")
        val list = main.findViewById<View>(R.id.future_visit_list)
        click(list, "Отмена")
        // The rules dialog is recognised by its change-appointment button being shown; its cancel
        // action is then clicked by text.
        waitFor("the rules") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnChangeAppointment)?.isShown == true }
        click(dialogRoot(), "Отменить запись")
        waitFor("the question") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.positive_button)?.isShown == true }
        dialogRoot().findViewById<View>(R.id.positive_button).performClick()
        // The list's texts go into the wait's description, so a timeout shows what was still
        // listed.
        waitFor("the booking gone from ${texts(list)}") { find(list, "12:00 – 13:00") == null }
        tab(main, R.id.nav_catalog)
        val past = texts(pastEntries(main, "12:00 – 13:00"))
        // That past entry's texts must hold both the service and the cancelled status.
        assertTrue(past.toString(), past.containsAll(listOf("Женская стрижка", "Отменена")))
    }
}
