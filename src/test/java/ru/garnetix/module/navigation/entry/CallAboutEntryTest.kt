/*
 * Places a booking on the server, finds it in the entries list and opens its contact popup. The
 * popup's listener is invoked through the Robolectric shadow with the phone item, as a tap on that
 * row would. After the call question is confirmed, the last intent the application started must be
 * a dial action whose tel: URI carries the salon's phone.
 */
package ru.garnetix.module.navigation.entry

import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import ru.garnetix.BookingRun
import ru.garnetix.R

class CallAboutEntryTest : BookingRun() {

    /** G6: "contact" → "call" on a booking asks to call the salon's first phone and, once confirmed, opens the dialler with it. */
    @Test
    fun callTheSalonOfABooking() {
        val main = launch()
        signIn()
        bookOnServer(201, 1001, "12:00")
        entries(main, "12:00 – 13:00")
        click(main.findViewById(R.id.future_visit_list), "Связаться")
        waitFor("the contact menu") { ShadowPopupMenu.getLatestPopupMenu() != null }
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // The listener is called directly with the item found by id, so the popup row never has to
        // be located or clicked on screen.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.phone))
        // The question dialog counts as ready only once its positive button is shown, not merely
        // created.
        waitFor("the call question") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.positive_button)?.isShown == true }
        dialogRoot().findViewById<View>(R.id.positive_button).performClick()
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The exact URI string fixes the phone's format: digits only, with no plus or separators.
        assertEquals("tel:74951234567", dial.data.toString())
    }
}
