/*
 * Switches the app's language from More. It picks the second entry in the language list, applies
 * it from the toolbar menu and follows the restarted main activity. Both that activity's
 * configuration and its More row must then show Russian.
 */
package ru.garnetix.migration.module.auth.lang

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.core.BaseActivity

class ChangeLangTest : AppRun() {

    /** A3: More → Language, pick Russian and apply: the app restarts in Russian and More names the language. */
    @Test
    fun choosingRussianRestartsTheAppInRussian() {
        val main = launch() as BaseActivity
        tab(main, R.id.nav_more)
        assertEquals("English (United States)", main.findViewById<TextView>(R.id.tvCurrentLanguage).text.toString())
        main.findViewById<View>(R.id.btnLanguage).performClick()
        val langs = { main.findViewById<RecyclerView>(R.id.rv_langs) }
        // Waits until the first row is bound, then clicks position 1, which the checks below
        // expect to be Russian.
        waitFor("the languages") { langs()?.findViewHolderForAdapterPosition(0) != null }
        langs().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The menu action applies the choice, and the restarted activity is then picked up by
        // follow.
        main.getToolbar()!!.menu.performIdentifierAction(R.id.menu_change_lang, 0)
        val again = follow(main, "the restarted main screen") as BaseActivity
        assertEquals(Locale("ru", "RU"), again.resources.configuration.locales[0])
        waitFor("the main screen") { again.findViewById<View>(R.id.companies) != null }
        tab(again, R.id.nav_more)
        assertEquals("Русский (Россия)", again.findViewById<TextView>(R.id.tvCurrentLanguage).text.toString())
    }
}
