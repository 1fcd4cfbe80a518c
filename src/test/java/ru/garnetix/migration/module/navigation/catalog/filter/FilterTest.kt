/*
 * Walks the catalog filter: set the rating sort, open the category list, pick one category, apply,
 * then show the result. The catalog goes from 1 + 6 rows to 1 + 1, and the red dot then shows. The
 * button helper searches the whole view tree for a shown view with the btnFilter id and the given
 * text.
 */
package ru.garnetix.migration.module.navigation.catalog.filter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.migration.module.navigation.catalog.filter.single.SingleItemDialog
import ru.garnetix.module.company.find
import ru.garnetix.module.company.row

class FilterTest : AppRun() {

    /** D2: the filter offers the sort orders and the categories of the catalog's salons; choosing one leaves only its salons in the catalog. */
    @Test
    fun aChosenCategoryNarrowsTheCatalog() {
        val main = launch()
        val list = main.findViewById<RecyclerView>(R.id.companies)!!
        // The list must hold seven rows, 1 + 6. The filtered check below expects 1 + 1.
        waitFor("the catalog") { list.adapter?.itemCount == 1 + 6 }
        main.findViewById<View>(R.id.btnFilter).performClick()
        waitFor("the categories row") { main.findViewById<View>(R.id.btnCategories)?.isShown == true }
        main.findViewById<View>(R.id.btnSort).performClick()
        val sorts = { find<SingleItemDialog>((main as FragmentActivity).supportFragmentManager)?.view?.findViewById<RecyclerView>(R.id.rvItems) }
        waitFor("the sort orders") { sorts()?.let { row(it, "По рейтингу") } != null }
        row(sorts()!!, "По рейтингу")!!.performClick()
        waitFor("the chosen sort") { main.findViewById<TextView>(R.id.tvSort).text == "По рейтингу" }
        main.findViewById<View>(R.id.btnCategories).performClick()
        waitFor("the categories") { main.findViewById<RecyclerView>(R.id.items)?.let { row(it, "Фитнес и йога") } != null }
        val items = main.findViewById<RecyclerView>(R.id.items)
        // Exactly five category rows must be offered.
        assertEquals(5, items.adapter!!.itemCount)
        row(items, "Фитнес и йога")!!.performClick()
        button(main.window.decorView, "Применить")!!.performClick()
        // The categories field shows how many categories are chosen, here 1.
        waitFor("the filter with one category") { main.findViewById<TextView>(R.id.tvCategories)?.text == "1" }
        button(main.window.decorView, "Показать")!!.performClick()
        waitFor("the filtered catalog") { main.findViewById<RecyclerView>(R.id.companies)?.let { it.adapter?.itemCount == 1 + 1 && row(it, "Йога-студия «Прана»") != null } == true }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.circle_red).visibility)
    }

    /** The shown filter button reading [text]. */
    private fun button(view: View, text: String): View? = when {
        // Matches only a shown TextView that has the btnFilter id and exactly this text. Other
        // views with that id are skipped.
        view.id == R.id.btnFilter && view.isShown && (view as? TextView)?.text?.toString() == text -> view
        // Searches depth-first and returns the first match. A view that neither matches nor has
        // children gives null.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }
}
