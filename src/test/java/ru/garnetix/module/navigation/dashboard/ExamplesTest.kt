package ru.garnetix.module.navigation.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.PromoRun
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.core.BaseActivity

class ExamplesTest : PromoRun() {

    /** O1: a salon's work examples → one example → favourite it (it shows among the favourites, also after a visit to its master's page) → book its master. */
    @Test
    fun favouriteExampleAndBookItsMaster() {
        val main = launch()
        signIn()
        openCompany(main, "Салон красоты «Гранат»")
        waitOn(main, "the examples block") { (main.findViewById<ViewGroup>(R.id.rvExamples)?.childCount ?: 0) > 0 }
        main.findViewById<ViewGroup>(R.id.rvExamples).getChildAt(0).performClick()
        val grid = waitScreen(main, ExamplesFragment::class.java)
        waitFor("the examples") { (grid.requireView().findViewById<ViewGroup>(R.id.rvExamples).childCount) == 2 }
        grid.requireView().findViewById<ViewGroup>(R.id.rvExamples).getChildAt(0).performClick()
        val list = waitScreen(main, ExampleListFragment::class.java)
        fun count() = list.requireView().findViewById<TextView>(R.id.favorites_count)
        waitFor("the example") { count() != null }
        assertEquals("2", count().text.toString())
        count().performClick()
        waitFor("the favourite mark") { count().text.toString() == "3" }
        // The account already favours Ольга's example: unfavouriting it leaves only the new favourite to show.
        val second = { list.requireView().findViewById<ViewGroup>(R.id.rvExamples).getChildAt(1).findViewById<TextView>(R.id.favorites_count) }
        second().performClick()
        waitFor("the removed favourite mark") { second().text.toString() == "3" }
        (main as BaseActivity).toolbar!!.menu.performIdentifierAction(R.id.unfavorite, 0)
        waitFor("the favourites") { list.requireView().findViewById<ViewGroup>(R.id.rvExamples).childCount == 1 }
        // The master's page replaces the list's view; back on the list, the favourites are still what it shows.
        list.requireView().findViewById<View>(R.id.company_area).performClick()
        waitFor("the master's page") { list.view == null }
        main.onBackPressed()
        waitFor("the favourites again") { list.view?.findViewById<ViewGroup>(R.id.rvExamples)?.childCount == 1 }
        list.requireView().findViewById<View>(R.id.entry_button).performClick()
        val book = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EntryActivity::class.java.name, book.component!!.className)
        assertEquals(202, book.getIntExtra("master_id", 0))
    }
}
