/*
 * Clears the whole visit history using the past tab's toolbar action and confirms the yes/no
 * dialog. It then checks that the page shows the empty state with its catalog button instead of
 * the visit. Reopening the past list after a tab switch shows that the clearing lasts beyond the
 * page that was on screen.
 */
package ru.garnetix.module.navigation.entry

import android.view.View
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.BookingRun
import ru.garnetix.R

class ClearHistoryTest : BookingRun() {

    /** G2: on the past tab the toolbar's clear action, once confirmed, empties the history, which stays empty when opened again. */
    @Test
    fun clearEmptiesThePastTab() {
        val main = launch()
        signIn()
        val page = pastEntries(main, "Женская стрижка")
        waitFor("the clear action") { main.findViewById<View>(R.id.archive_clear)?.isShown == true }
        main.findViewById<View>(R.id.archive_clear).performClick()
        waitFor("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogRoot().findViewById<View>(R.id.positive_button).performClick()
        // Both halves are required: the visit must be gone and the empty-state button must be
        // shown, so a page that is still loading does not pass.
        waitFor("the history emptied: ${texts(page)}") { find(page, "Женская стрижка") == null && find(page, "В каталог") != null }
        tab(main, R.id.nav_catalog)
        // The reopened list is awaited on the catalog button's text, since no visit remains to
        // look for.
        assertNull(find(pastEntries(main, "В каталог"), "Женская стрижка"))
    }
}
