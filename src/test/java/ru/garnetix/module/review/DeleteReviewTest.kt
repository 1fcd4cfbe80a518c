/*
 * Deletes the signed-in user's own review from a barbershop's full review list and confirms the
 * deletion in a dialog. It then checks that the review is gone from the list, from the page widget
 * after going back, and from the list opened again. Each time another review must still be
 * present.
 */
package ru.garnetix.module.review

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.AppRun
import ru.garnetix.R

class DeleteReviewTest : AppRun() {

    /** K3: the user deletes their own review among a salon's reviews; it leaves the list and the page, also when loaded again. */
    @Test
    fun myDeletedReviewIsGoneFromTheSalonsReviews() {
        val mine = "Мастер опоздал на 15 минут."
        val main = launch() as FragmentActivity
        signIn()
        openCompany(main, "Барбершоп «Бритва»")
        val list = { main.findViewById<RecyclerView>(R.id.rvReviews) }
        // Yields the widget only while the pager is shown, so it is null while the full list
        // covers the page.
        val widget = { main.findViewById<View>(R.id.reviews_pager)?.takeIf { it.isShown }?.parent as View? }
        // Opens the full list from the widget and waits until [shown] appears in it; used for the
        // first visit and for the reload.
        fun allReviews(shown: String) {
            waitFor("the reviews on the page") { widget() != null }
            widget()!!.findViewById<View>(R.id.more_button).performClick()
            waitFor("all reviews") { list()?.let { texts(it).contains(shown) } == true }
        }
        allReviews(mine)
        // The own review must be row 0, as its delete button is taken from that row.
        assertTrue(texts(list().getChildAt(0)).contains(mine))
        list().getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        waitFor("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
        // Also waits for the other review, so an empty or still-loading list does not count as the
        // removal.
        waitFor("my review removed") { !texts(list()).contains(mine) && texts(list()).contains("Быстро и аккуратно.") }
        main.onBackPressed()
        waitFor("the page") { widget()?.let { texts(it).contains("Быстро и аккуратно.") } == true }
        assertFalse(texts(widget()!!).toString(), texts(widget()!!).contains(mine))
        // Waits on the remaining review, since the deleted one can no longer be awaited.
        allReviews("Быстро и аккуратно.")
        assertFalse(texts(list()).toString(), texts(list()).contains(mine))
    }
}
