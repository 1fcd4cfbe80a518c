/*
 * Books through a deal from the discounts tab. The deal's page hands off to the booking screen,
 * where the deal's service shows with its percent mark and starting price. After the first free
 * time is picked, both the summary total and the entries list keep the deal's price. The server
 * check ties the saved booking to the deal through the share field of its row.
 */
package ru.garnetix.module.navigation.deal

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.BookingRun
import ru.garnetix.R

class BookWithDealTest : BookingRun() {

    /** F5: a deal's page → book with it → its service at the deal's price; the booking carries the deal and shows in the entries at the deal's price. */
    @Test
    fun bookUsingDeal() {
        val main = launch()
        signIn()
        tab(main, R.id.nav_discounts)
        click(main.window.decorView, "−20% на окрашивание")
        waitFor("the deal's page") { find(main.window.decorView, "в один тон") != null }
        click(main.window.decorView, "Записаться")
        // Later steps read this activity's decor view, since the booking runs on the screen the
        // deal page started.
        val entry = follow(main, "the booking screen")
        val root = entry.window.decorView
        waitFor("the deal's service") { find(root, "Окрашивание в один тон") != null }
        assertTrue(texts(root).toString(), find(root, "20%") != null && find(root, "от 3600 ₽") != null)
        click(root, "Окрашивание в один тон")
        click(root, "Далее")
        // The chosen start time is kept so the entries list can be matched on the text "start – ".
        val start = pickFirstTime(root)
        waitFor("the summary") { entry.findViewById<View>(R.id.multi_entry_list)?.isShown == true }
        // The summary total carries no currency sign, while the entries check below expects the
        // same price followed by the rouble sign.
        assertEquals("от 3600", entry.findViewById<TextView>(R.id.overall_cost).text.toString())
        confirm(main, entry)
        val shown = entries(main, "Окрашивание в один тон").toString()
        assertTrue(shown, shown.contains("$start – ") && shown.contains("от 3600 ₽"))
        // share can be JSON null on rows booked without a deal. takeIf keeps asInt from being
        // called on it, so such rows simply don't match 301.
        assertTrue(server.rows("bookings").any { it["status"].asInt == 1 && it["share"]?.takeIf { s -> !s.isJsonNull }?.asInt == 301 })
    }
}
