/*
 * Writes a review from a salon's page through AddReviewFragment. It sets the rating and text and
 * attaches a 2048-byte picked image, then sends the review and waits for the fragment to go. It
 * then reads the page widget's rating again and finds the new review in the full list.
 */
package ru.garnetix.module.review

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.module.company.find
import ru.garnetix.module.company.row

class AddReviewTest : AppRun() {

    /** K2: a signed-in user rates a salon and sends a review with a photo; the page's rating takes it in and the salon's reviews show it with the photo. */
    @Test
    fun aSentReviewShowsAmongTheSalonsReviews() {
        // The cast gives access to supportFragmentManager, which find needs.
        val main = launch() as FragmentActivity
        signIn()
        openCompany(main, "Салон красоты «Гранат»")
        waitFor("the reviews on the page") { main.findViewById<View>(R.id.reviews_pager)?.isShown == true }
        // The pager's parent is the review widget; its rating, add and more buttons are looked up
        // inside it, because the form has its own rating_bar.
        val widget = main.findViewById<View>(R.id.reviews_pager).parent as View
        // 4.5 is the page rating before the review.
        assertEquals(4.5f, widget.findViewById<RatingBar>(R.id.rating_bar).rating)
        widget.findViewById<View>(R.id.add_review).performClick()
        // A lambda rather than a value: the fragment is looked up on every call, so it yields null
        // once the form is removed.
        val form = { find<AddReviewFragment>(main.supportFragmentManager)?.view }
        waitFor("the review form") { form()?.isShown == true }
        form()!!.findViewById<RatingBar>(R.id.rating_bar).rating = 3f
        form()!!.findViewById<EditText>(R.id.review_edit).setText("Окрашивание хорошее, но долго ждала мастера.")
        form()!!.findViewById<View>(R.id.ivAddIcon).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        // Answers the photo picker with OK and the URI of a 2048-byte picked file.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(pickedDocument("hair.jpg", ByteArray(2048))))
        // One child in images_list shows that the photo was taken in.
        waitFor("the uploaded photo") { form()!!.findViewById<RecyclerView>(R.id.images_list).childCount == 1 }
        form()!!.findViewById<View>(R.id.send_button).performClick()
        waitFor("the form closed") { form() == null }
        // Once the 3-star review is in, the same widget's rating must read exactly 4.
        assertEquals(4f, widget.findViewById<RatingBar>(R.id.rating_bar).rating)
        widget.findViewById<View>(R.id.more_button).performClick()
        val list = { main.findViewById<RecyclerView>(R.id.rvReviews) }
        // The list is looked up anew on every check, since it exists only after the more button
        // opens it.
        waitFor("my review") { list()?.let { row(it, "Окрашивание хорошее, но долго ждала мастера.") } != null }
        val mine = row(list(), "Окрашивание хорошее, но долго ждала мастера.")!!
        assertEquals(3f, mine.findViewById<RatingBar>(R.id.review_rating).rating)
        // Waits for the photo separately, since the image row can fill in after the review row.
        waitFor("my review's photo") { mine.findViewById<RecyclerView>(R.id.rv_images).childCount == 1 }
    }
}
