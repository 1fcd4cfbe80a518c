/*
 * Opens a barbershop's full review list as a signed-in user and complains about the review below
 * the user's own. It goes through ComplaintBottomDialog's review option and
 * AddComplaintBottomDialog. The result is checked in the test server's complaints rows rather than
 * on screen.
 */
package ru.garnetix.module.review

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.module.company.find
import ru.garnetix.module.company.row

class ReviewListComplaintTest : AppRun() {

    /** K4: in a salon's full review list, with the user's own review on top, a complaint about the review below names that review. */
    @Test
    fun complaintFromTheReviewListNamesTheTappedReview() {
        val main = launch() as FragmentActivity
        signIn()
        openCompany(main, "Барбершоп «Бритва»")
        waitFor("the reviews on the page") { main.findViewById<View>(R.id.reviews_pager)?.isShown == true }
        (main.findViewById<View>(R.id.reviews_pager).parent as View).findViewById<View>(R.id.more_button).performClick()
        val list = { main.findViewById<RecyclerView>(R.id.rvReviews) }
        // Each check that misses Игорь's row scrolls the list by 300 pixels and stays false, so
        // waiting goes on until the row is laid out.
        waitFor("Игорь's review below mine") { list()?.let { row(it, "Игорь") } != null || false.also { list()?.scrollBy(0, 300) } }
        row(list(), "Игорь")!!.findViewById<View>(R.id.btnComplaint).performClick()
        val choice = { find<ComplaintBottomDialog>(main.supportFragmentManager)?.view }
        waitFor("what to complain about") { choice()?.isShown == true }
        // btnReview makes the review itself the target of the complaint.
        choice()!!.findViewById<View>(R.id.btnReview).performClick()
        val form = { find<AddComplaintBottomDialog>(main.supportFragmentManager)?.view }
        waitFor("the review complaint form") { form()?.isShown == true }
        form()!!.findViewById<EditText>(R.id.complaint_text).setText("Отзыв не про этот салон.")
        form()!!.findViewById<View>(R.id.btnSend).performClick()
        waitFor("the review complaint sent") { form() == null }
        // single() fails unless exactly one complaint was stored, and its review field must be
        // 604.
        assertEquals(604, server.rows("complaints").single()["review"].asInt)
    }
}
