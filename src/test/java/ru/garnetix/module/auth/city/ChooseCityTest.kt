/*
 * Switches the catalog's city from the city list and checks the change three ways: a salon of the
 * chosen city appears, the city button shows that city's name, and a salon listed before the
 * switch is gone.
 */
package ru.garnetix.module.auth.city

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R

class ChooseCityTest : AppRun() {

    /** A2: the catalog's city button opens the cities of the country; picking one shows that city's salons. */
    @Test
    fun pickingACityShowsItsSalons() {
        val main = launch()
        val companies = { main.findViewById<RecyclerView>(R.id.companies) }
        waitFor("the catalog") { (companies()?.adapter?.itemCount ?: 0) > 0 }
        main.findViewById<View>(R.id.btnCity).performClick()
        val cities = { main.findViewById<RecyclerView>(R.id.rvCities) }
        // More than two items means at least the three entries compared on the next line are
        // bound.
        waitFor("the cities") { (cities()?.adapter?.itemCount ?: 0) > 2 }
        assertEquals(listOf("Без города", "Москва", "Санкт-Петербург"), texts(cities()))
        // Adapter position 2 is the third entry of the asserted list, the second named city.
        cities().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor("the city's salons") { texts(main.window.decorView).contains("Косметолог Елена Смирнова") }
        assertEquals("Санкт-Петербург", main.findViewById<TextView>(R.id.btnCity).text.toString())
        assertFalse(texts(main.window.decorView).contains("Салон красоты «Гранат»"))
    }
}
