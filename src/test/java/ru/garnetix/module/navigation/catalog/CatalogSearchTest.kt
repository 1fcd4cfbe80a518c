/*
 * Checks the catalog for duplicate salons and then checks its search. Salon names are read
 * straight from the RecyclerView's ListAdapter, keeping only CatalogCompany items, so other row
 * types are ignored. A search sent through the editor action must narrow the names to exactly two,
 * and one of those is then opened as a salon page.
 */
package ru.garnetix.module.navigation.catalog

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.module.company.openSalon
import ru.garnetix.common.entity.catalog.CatalogCompany
import ru.garnetix.module.navigation.catalog.list.adapter.ListAdapter

class CatalogSearchTest : AppRun() {

    /** D1: the catalog lists each of the brand's salons once; a search narrows it; a tap opens the salon found. */
    @Test
    fun searchNarrowsTheCatalogAndOpensTheSalonFound() {
        val main = launch()
        val list = main.findViewById<RecyclerView>(R.id.companies)!!
        // This is a lambda rather than a value, so each call rereads the adapter's current items.
        val salons = { (list.adapter as ListAdapter).items.filterIsInstance<CatalogCompany>().map { it.name } }
        waitFor("the catalog") { salons().isNotEmpty() }
        // Gives a load that would add the salons a second time the short wait passed as 2.
        // runCatching swallows the expected timeout, so the asserts below see the settled list.
        runCatching { waitFor("a load that adds salons twice", 2) { salons().size > 6 } }
        assertEquals(6, salons().distinct().size)
        // Together with the distinct check, this proves there is no duplicate: a list of 12 items
        // holding 6 names passes the first assert and fails this one.
        assertEquals(6, salons().size)
        val search = main.findViewById<EditText>(R.id.etCatalogSearch)
        search.setText("маникюр")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The set comparison ignores order but requires exactly these two names and no others.
        waitFor("the salons found") { salons().toSet() == setOf("Салон красоты «Гранат»", "Студия маникюра «Лак»") }
        openSalon(main, "Студия маникюра «Лак»", "Комсомольский пр-т, 5")
    }
}
