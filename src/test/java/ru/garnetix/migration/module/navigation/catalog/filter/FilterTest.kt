package ru.garnetix.migration.module.navigation.catalog.filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.module.company.row

class FilterTest : AppRun() {

    /** D2: the filter offers the categories of the catalog's salons; choosing one leaves only its salons in the catalog. */
    @Test
    fun aChosenCategoryNarrowsTheCatalog() {
        val main = launch()
        val list = main.findViewById<RecyclerView>(R.id.companies)!!
        waitFor("the catalog") { list.adapter?.itemCount == 1 + 6 }
        main.findViewById<View>(R.id.btnFilter).performClick()
        waitFor("the categories row") { main.findViewById<View>(R.id.btnCategories)?.isShown == true }
        main.findViewById<View>(R.id.btnCategories).performClick()
        val items = main.findViewById<RecyclerView>(R.id.items)
        waitFor("the categories") { row(items, "Фитнес и йога") != null }
        assertEquals(5, items.adapter!!.itemCount)
        row(items, "Фитнес и йога")!!.performClick()
        main.findViewById<View>(R.id.btnFilter).performClick()
        waitFor("the filter with one category") { main.findViewById<TextView>(R.id.tvCategories)?.text == "1" }
        main.findViewById<View>(R.id.btnFilter).performClick()
        val catalog = main.findViewById<RecyclerView>(R.id.companies)
        waitFor("the filtered catalog") { catalog?.adapter?.itemCount == 1 + 1 && row(catalog, "Йога-студия «Прана»") != null }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.circle_red).visibility)
    }
}
