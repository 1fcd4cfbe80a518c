/*
 * Books on the server, opens the booking's contact popup and picks its chat item by calling the
 * popup shadow's listener. It then waits for a chat toolbar that names the booking's salon.
 * sounds() is called before launch, as ChatCompanyTest does too.
 */
package ru.garnetix.module.navigation.entry

import android.widget.PopupMenu
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import ru.garnetix.BookingRun
import ru.garnetix.R
import ru.garnetix.module.review.sounds

class ChatAboutEntryTest : BookingRun() {

    /** G6: "contact" → "chat" on a booking opens the chat with that booking's salon. */
    @Test
    fun chatWithTheSalonOfABooking() {
        sounds()
        val main = launch()
        signIn()
        bookOnServer(201, 1001, "12:00")
        entries(main, "12:00 – 13:00")
        click(main.findViewById(R.id.future_visit_list), "Связаться")
        waitFor("the contact menu") { ShadowPopupMenu.getLatestPopupMenu() != null }
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.chat))
        // The ?.let together with == true turns a toolbar not yet found into false, so the wait
        // goes on until the chat screen is there.
        waitFor("the salon's chat") { main.findViewById<android.view.View>(R.id.chat_toolbar)?.let { texts(it).contains("Салон красоты «Гранат»") } == true }
    }
}
