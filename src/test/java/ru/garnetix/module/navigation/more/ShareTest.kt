/*
 * Taps the share button on the More tab without signing in, then reads the started intent. The
 * outer intent must be a chooser, and its EXTRA_INTENT must be a send action carrying the exact
 * invitation text with the brand link.
 */
package ru.garnetix.module.navigation.more

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.AppRun
import ru.garnetix.R

class ShareTest : AppRun() {

    /** A8: More → Share opens the system share sheet with the brand's invitation and link. */
    @Test
    fun shareOffersTheInvitation() {
        val main = launch()
        tab(main, R.id.nav_more)
        main.findViewById<View>(R.id.btnShare).performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The class-typed overload returns the inner intent already typed as Intent; !! fails the
        // test if it is absent.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Записывайтесь через Garnetix: https://share.example/app/brand", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
