/*
 * Drives the rating prompt end to end: it seeds the stored launch count, starts the main activity
 * and feeds it the result the booking wizard returns. It then answers two dialogs in a fixed
 * order, the question first and the offer second, reading each through the latest shown dialog.
 */
package ru.garnetix.firebase

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.activity.GarnetixActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.Entry

class RateAppTest : AppRun() {

    /** A7: on the tenth launch a created booking brings "do you like the app?"; yes, then OK opens the app's store page. */
    @Test
    fun afterABookingTheAppAsksForARating() {
        val app = RuntimeEnvironment.getApplication()
        // The count is preset to 9 so that this launch is the tenth. commit() writes it
        // synchronously, before launch() runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("android_rate_launch_times", 9).commit()
        val main = launch() as GarnetixActivity
        waitFor("the catalog") { main.findViewById<View>(R.id.companies) != null }
        // The booking wizard's result as it finishes (SuperEntrySummary.sendEntriesToGarnetix).
        main.onActivityResult(Garnetix.ENTRY_CREATED, GarnetixActivity.MULTI_ENTRY, Intent().putParcelableArrayListExtra("super", arrayListOf<Entry>()))
        waitFor("the rating question") { title() == "Вам нравится приложение?" }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.actionButton).performClick()
        waitFor("the rating offer") { title() == "Оцените приложение" }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.actionButton).performClick()
        // The second OK click starts the store page on the application, so the next intent started
        // there carries the store URI.
        val store = shadowOf(app).nextStartedActivity
        assertEquals("market://details?id=ru.garnetix", store.dataString)
    }

    /**
     * Gives null until a dialog is showing, so the waits above keep polling while one dialog
     * closes and the next opens.
     */
    private fun title() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.title)?.text?.toString()
}
