/*
 * Opens the discounts screen and compares its single row's texts with the salon and percentage,
 * then taps the row and waits for the salon's page content.
 */
package ru.garnetix.module.navigation.more.discounts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R

class DiscountsTest : AppRun() {

    /** I4: "my discounts" lists the salons that give the user a personal discount; a salon opens its page. */
    @Test
    fun discountsAreShownAndOpenTheSalon() {
        val main = launch()
        signIn()
        tab(main, R.id.nav_more)
        main.findViewById<View>(R.id.btnDiscounts).performClick()
        // Waits for exactly one laid-out row; a second row would keep the wait going.
        waitFor("the discounts") { main.findViewById<RecyclerView>(R.id.rv_discounts)?.childCount == 1 }
        val list = main.findViewById<RecyclerView>(R.id.rv_discounts)
        // All texts of the list in order: the salon's name, then its discount.
        assertEquals(listOf("Студия маникюра «Лак»", "10%"), texts(list))
        list.getChildAt(0).performClick()
        // A service name from the salon's page shows that the page has opened.
        waitFor("the salon's page") { texts(main.window.decorView).contains("Наращивание ногтей") }
        assertTrue(texts(main.window.decorView).contains("Студия маникюра «Лак»"))
    }
}
