/*
 * Checks the favourite and notification switches of a chat's settings against what the server
 * returns. It toggles both, backs out of every screen, opens the settings again so the switches
 * are read anew, then leaves the dialog through the confirmation dialog.
 */
package ru.garnetix.module.navigation.more.chat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.module.review.openChatSettings
import ru.garnetix.module.review.sounds

class DialogSettingsTest : AppRun() {

    /**
     * Reads the two switches in a fixed order, favourite first, so that results compare as
     * [favourite, notifications].
     */
    private fun Activity.switches() = listOf(R.id.favorites_switch, R.id.notification_switch).map { findViewById<CompoundButton>(it).isChecked }

    /** J4: the chat's settings make the dialog a favourite and mute it, as the server keeps it; leaving drops it from the chats. */
    @Test
    fun favouriteMuteAndLeave() {
        sounds()
        val main = launch()
        signIn()
        openChatSettings(main)
        // Starting state: not a favourite, notifications on.
        assertEquals(listOf(false, true), main.switches())
        main.findViewById<View>(R.id.favorites_switch).performClick()
        main.findViewById<View>(R.id.notification_switch).performClick()
        // Backs out of the three screens that openChatSettings opened, idling the main looper
        // after each press so the fragment transaction completes before the next press.
        repeat(3) { main.onBackPressed(); shadowOf(Looper.getMainLooper()).idle() }
        openChatSettings(main)
        // Both values flipped: the favourite is now on and notifications are off.
        assertEquals("favourite, muted, from the server", listOf(true, false), main.switches())
        main.findViewById<View>(R.id.exit).performClick()
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The positive button of the latest dialog confirms leaving.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
        waitFor("the empty chats") { main.findViewById<View>(R.id.empty_layout)?.isShown == true }
        // The empty view alone is not enough: the adapter must also hold zero dialogs.
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rvDialogs).adapter!!.itemCount)
    }
}
