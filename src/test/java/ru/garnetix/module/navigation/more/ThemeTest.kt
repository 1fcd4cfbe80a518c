/*
 * Switches the theme from the More tab. The dark-theme button stays hidden while the
 * follow-the-system switch is on and appears once the switch is turned off. Picking dark brings up
 * a new main screen, so every check after that runs against the activity returned by follow: its
 * night mode, the switch left off and the dark button marked.
 */
package ru.garnetix.module.navigation.more

import android.content.res.Configuration
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R

class ThemeTest : AppRun() {

    /** A4: More → turn off "follow the system" and pick the dark theme: the app restarts dark and More marks "dark". */
    @Test
    fun pickingDarkRestartsTheAppDark() {
        val main = launch()
        tab(main, R.id.nav_more)
        val follow = main.findViewById<CompoundButton>(R.id.theme_switch)
        val dark = main.findViewById<TextView>(R.id.dark_theme_button)
        assertEquals(View.GONE, dark.visibility)
        follow.performClick()
        assertEquals(View.VISIBLE, dark.visibility)
        dark.performClick()
        val again = follow(main, "the restarted main screen")
        // UI_MODE_NIGHT_MASK keeps only the night bits of uiMode and drops the device-type bits.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        waitFor("the main screen") { again.findViewById<View>(R.id.companies) != null }
        tab(again, R.id.nav_more)
        assertFalse(again.findViewById<CompoundButton>(R.id.theme_switch).isChecked)
        // compoundDrawables index 2 is the end drawable, and its presence is the mark on the
        // chosen theme.
        assertNotNull(again.findViewById<TextView>(R.id.dark_theme_button).compoundDrawables[2])
    }
}
