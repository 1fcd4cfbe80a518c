/*
 * Opens a salon page and presses call; the phone list is a ListView in a window of its own, found
 * through Robolectric's window manager shadow rather than under the activity's views. The second
 * phone is chosen, the confirmation fragment tagged CallDialog is accepted, and the dial intent
 * started next must carry that number as a tel: URI.
 */
package ru.garnetix.module.company

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import ru.garnetix.AppRun
import ru.garnetix.R

class CallSalonTest : AppRun() {

    /** E2: the call button lists the salon's phones; the phone chosen, once confirmed, opens the dialler with it. */
    @Test
    fun aConfirmedPhoneOpensTheDialler() {
        val main = launch() as FragmentActivity
        openSalon(main, "Салон красоты «Гранат»", "ул. Тверская, 12")
        main.findViewById<View>(R.id.btnCall).performClick()
        // Every view registered with the window manager is searched, since the list's window lies
        // outside main's decor view.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(main.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        var phones: ListView? = null
        waitFor("the phones") { phones = windows.views.firstNotNullOfOrNull { list(it) }; phones?.childCount == 2 }
        assertEquals(listOf("+7 495 123-45-67", "+7 903 123-45-67"), (0 until 2).map { texts(phones!!.getChildAt(it)).first() })
        // performItemClick takes the row, its position and its id; position 1 picks the second
        // phone, the number the dial intent must carry.
        phones!!.performItemClick(phones!!.getChildAt(1), 1, 1)
        waitFor("the confirmation") { main.supportFragmentManager.findFragmentByTag("CallDialog") != null }
        (main.supportFragmentManager.findFragmentByTag("CallDialog") as DialogFragment).dialog!!.findViewById<View>(R.id.positive_button).performClick()
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+7 903 123-45-67", dial.data.toString())
    }

    /**
     * Depth-first search returning the first ListView under v, or null.
     */
    private fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
}
