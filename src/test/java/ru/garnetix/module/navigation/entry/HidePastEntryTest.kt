package ru.garnetix.module.navigation.entry

import android.view.View
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.BookingRun
import ru.garnetix.R

class HidePastEntryTest : BookingRun() {

    /** G2: the past tab lists the user's completed visit; "delete" hides it, and it stays hidden when the tab is opened again. */
    @Test
    fun pastVisitShowsAndHides() {
        val main = launch()
        signIn()
        val page = pastEntries(main, "15:00 – 16:00")
        val shown = texts(page)
        // The completed visit must show its service, master and the status "Завершена".
        assertTrue(shown.toString(), shown.containsAll(listOf("Женская стрижка", "Ольга Кузнецова", "Завершена")))
        click(page, "Удалить")
        waitFor("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogRoot().findViewById<View>(R.id.positive_button).performClick()
        waitFor("the visit gone from ${texts(page)}") { find(page, "15:00 – 16:00") == null }
        // Another tab is opened first, so the past tab is opened again. "В каталог" marks it as
        // empty.
        tab(main, R.id.nav_catalog)
        assertNull(find(pastEntries(main, "В каталог"), "Женская стрижка"))
    }
}
