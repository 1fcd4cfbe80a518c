/*
 * Taps share on a salon page and unpacks the chooser intent started from the application: the
 * wrapped intent must be a plain-text send whose text is the salon's name, a space and its link.
 */
package ru.garnetix.module.company

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.AppRun
import ru.garnetix.R

class ShareSalonTest : AppRun() {

    /** E3: the share item of a salon's page offers the salon's name and link to the apps that take text. */
    @Test
    fun shareOffersTheSalonAsText() {
        val main = launch()
        signIn()
        openSalon(main, "Барбершоп «Бритва»", "Чистопрудный б-р, 8")
        waitFor("the share item") { main.findViewById<View>(R.id.share)?.isShown == true }
        main.findViewById<View>(R.id.share).performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The two-argument getParcelableExtra is the typed form available from API 33.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain"), listOf(send.action, send.type))
        assertEquals("Барбершоп «Бритва» link.example/103", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
