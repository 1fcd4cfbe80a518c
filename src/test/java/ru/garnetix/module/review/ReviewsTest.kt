/*
 * Checks a salon's full review list without signing in, reading rows by author name. It opens
 * AlbumFragment from a review's second photo. It then signs in, presses back until the catalog is
 * visible and opens a barbershop's list. There the user's own review must come first among exactly
 * two.
 */
package ru.garnetix.module.review

import android.os.Looper
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.legacy.fragment.AlbumFragment
import ru.garnetix.module.company.find
import ru.garnetix.module.company.row

class ReviewsTest : AppRun() {

    /** K1: a salon's page → all its reviews with authors, texts, stars and the salon's answer; a review's photo opens in the album; signed in, the user's own review shows once, on top. */
    @Test
    fun allReviewsShowTheirTextsAnswersAndPhotos() {
        val main = launch() as FragmentActivity
        openCompany(main, "Салон красоты «Гранат»")
        waitFor("the reviews on the page") { main.findViewById<View>(R.id.reviews_pager)?.isShown == true }
        (main.findViewById<View>(R.id.reviews_pager).parent as View).findViewById<View>(R.id.more_button).performClick()
        val list = { main.findViewById<RecyclerView>(R.id.rvReviews) }
        waitFor("all reviews") { list()?.let { texts(it).contains("Хороший маникюр, но пришлось подождать 10 минут.") } == true }
        // Ксения's review shows 4 stars.
        assertEquals(4f, row(list(), "Ксения")!!.findViewById<RatingBar>(R.id.review_rating).rating)
        // Мария's review lies further down; each failed check scrolls 300 pixels before the next.
        waitFor("the older review") { row(list(), "Мария") != null || false.also { list().scrollBy(0, 300) } }
        val shown = texts(row(list(), "Мария")!!)
        // The review text and the salon's answer are both in Мария's row.
        assertTrue(shown.toString(), shown.containsAll(listOf("Ольга — мастер своего дела, стрижка держит форму.", "Спасибо, ждём вас снова!")))
        val photos = row(list(), "Мария")!!.findViewById<RecyclerView>(R.id.rv_images)
        // Two photos must be laid out before the second can be tapped.
        waitFor("the review's photos") { photos.childCount == 2 }
        // Taps the photo at index 1, the second.
        photos.getChildAt(1).performClick()
        waitFor("the album") { find<AlbumFragment>(main.supportFragmentManager)?.isResumed == true }
        // "2 из 2" is the toolbar subtitle for photo 2 of 2, so the album opened at the tapped
        // photo.
        assertEquals("2 из 2", main.findViewById<Toolbar>(R.id.toolbar_actionbar).subtitle)
        signIn()
        // While the catalog list is not shown, each check presses back and runs the main looper
        // for one second, stepping out of the album, the review list and the page.
        waitFor("the catalog") { main.findViewById<View>(R.id.companies)?.isShown == true || false.also { main.onBackPressed(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) } }
        openCompany(main, "Барбершоп «Бритва»")
        waitFor("the reviews on the page") { main.findViewById<View>(R.id.reviews_pager)?.isShown == true }
        (main.findViewById<View>(R.id.reviews_pager).parent as View).findViewById<View>(R.id.more_button).performClick()
        // Row 0 must be the user's own review.
        waitFor("my review on top") { list()?.getChildAt(0)?.let { texts(it).contains("Мастер опоздал на 15 минут.") } == true }
        // Two items: the own review counted once, plus Игорь's; a duplicate of the own review
        // would make three.
        assertEquals("my review and Игорь's", 2, list().adapter!!.itemCount)
    }
}
