/*
 * Opens a salon's page and searches the view tree for the more button of the block titled Услуги.
 * In the full services list it collects texts while scrolling until three category names have all
 * been seen. It then scrolls back to the top, taps the haircut's info icon and waits for the
 * description and a master's name.
 */
package ru.garnetix.module.service

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.module.company.openSalon
import ru.garnetix.module.company.row

class ServicesTest : AppRun() {

    /** E4: a salon's page leads to all its services by category, and a service's info to its description and masters. */
    @Test
    fun allServicesLeadToAServicesDescription() {
        val main = launch() as FragmentActivity
        openSalon(main, "Салон красоты «Гранат»", "ул. Тверская, 12")
        // The button is searched anew on each check, since the block may not be laid out yet.
        waitFor("the services' more button") { moreOf(main.window.decorView, "Услуги")?.isShown == true }
        moreOf(main.window.decorView, "Услуги")!!.performClick()
        val seen = mutableSetOf<String>()
        // Texts add up in seen across checks, since rows scrolled away are recycled and the
        // categories are not all on screen at once; until all three are seen, each check scrolls
        // 300 pixels.
        waitFor("all services") { seen.addAll(texts(main.window.decorView)); seen.containsAll(listOf("Парикмахерские услуги", "Маникюр и педикюр", "Педикюр")) || false.also { main.findViewById<RecyclerView>(R.id.all_services_list)?.scrollBy(0, 300) } }
        // Returns to the top of the list, where the haircut row is looked for.
        val list = main.findViewById<RecyclerView>(R.id.all_services_list).apply { scrollToPosition(0) }
        waitFor("the haircut") { row(list, "Женская стрижка") != null }
        val haircut = row(list, "Женская стрижка")!!
        haircut.findViewById<View>(R.id.info_icon).performClick()
        waitFor("the service's description") { texts(main.window.decorView).contains("Стрижка, мытьё головы и укладка.") }
        // The masters are awaited separately, as they can appear after the description.
        waitFor("the service's masters") { texts(main.window.decorView).contains("Ольга Кузнецова") }
        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Женская стрижка", "Ольга Кузнецова")))
    }

    /** The "all" button of the salon page's block titled [title]. */
    private fun moreOf(view: View, title: String): View? = when {
        // Matches a more_button only when its parent holds a title view with exactly [title], so
        // the more buttons of other blocks are skipped.
        view.id == R.id.more_button && (view.parent as View).findViewById<TextView>(R.id.title)?.text?.toString() == title -> view
        // Searches children depth-first in order and returns the first match, or null if none
        // matches.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { moreOf(view.getChildAt(it), title) }
        else -> null
    }
}
