/*
 * Walks a deal from the discounts tab to its page and checks the two intents that page starts, in
 * this order. The first is the share action's chooser, wrapping a text that holds the deal's id.
 * The second is the booking button, which starts EntryActivity with that id as discount_id. Each
 * nextStartedActivity call takes the next started intent from the application shadow.
 */
package ru.garnetix.module.navigation.deal

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.PromoRun
import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.core.BaseActivity

class DealsTest : PromoRun() {

    /** N1: the deals tab → a deal's page → share its link → book with it (the booking wizard opens with the deal). */
    @Test
    fun browseOpenShareAndBookDeal() {
        val main = launch()
        signIn()
        tab(main, R.id.nav_discounts)
        tap(main, "−20% на окрашивание")
        val deal = waitScreen(main, DealFragment::class.java)
        waitFor("the deal's page") { find(deal.requireView(), "в один тон") != null }
        assertTrue(find(deal.requireView(), "Салон красоты «Гранат»") != null)
        (main as BaseActivity).toolbar!!.menu.performIdentifierAction(R.id.share, 0)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The started intent is a chooser; the share intent itself is carried in its EXTRA_INTENT.
        val share = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("301"))
        tap(main, "Записаться")
        val book = app.nextStartedActivity
        assertEquals(EntryActivity::class.java.name, book.component!!.className)
        // The default of 0 makes a missing extra fail against 301.
        assertEquals(301, book.getIntExtra("discount_id", 0))
    }
}
