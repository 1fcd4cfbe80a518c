/*
 * Opens a seeded salon and checks its page's texts, then its interior photos, album and links.
 * Tapping the second interior photo must resume an AlbumFragment, back must return to the page,
 * and the first of its two links must start the web activity with a URL under the salon's channel
 * address.
 */
package ru.garnetix.module.company

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.base.web.customtabs.WebViewActivity
import ru.garnetix.legacy.fragment.AlbumFragment

class CompanyPageTest : AppRun() {

    /** E1: a salon's page shows its name, address, hours and description, opens its interior album and its links. */
    @Test
    fun theSalonPageShowsTheSalonAndOpensItsAlbumAndLinks() {
        val main = launch() as FragmentActivity
        openSalon(main, "Салон красоты «Гранат»", "ул. Тверская, 12")
        waitFor("the description") { texts(main.window.decorView).contains("Стрижки, окрашивание и маникюр в центре Москвы. Работаем без выходных.") }
        val shown = texts(main.window.decorView)
        // The shown texts are passed as the message, so a failure prints what the page actually
        // held.
        assertTrue(shown.toString(), shown.containsAll(listOf("Салон красоты «Гранат»", "Пн-Пт: 10:00 - 21:00", "Интерьер")))
        val interior = main.findViewById<RecyclerView>(R.id.interior)
        // Three laid-out photos are awaited so that the child at index 1 tapped next exists.
        waitFor("the interior photos") { interior.childCount == 3 }
        interior.getChildAt(1).performClick()
        waitFor("the album") { find<AlbumFragment>(main.supportFragmentManager)?.isResumed == true }
        main.onBackPressed()
        waitFor("the links") { main.findViewById<RecyclerView>(R.id.rvLinks)?.let { it.isShown && it.childCount == 2 } == true }
        val links = main.findViewById<RecyclerView>(R.id.rvLinks)
        links.getChildAt(0).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(opened.getStringExtra(WebViewActivity.ARGUMENT_URL)!!.startsWith("https://t.me/granat_salon"))
    }
}
