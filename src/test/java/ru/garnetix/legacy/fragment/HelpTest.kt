/*
 * Follows More → Help twice. The support button must start a mailto view intent. After going back,
 * the accounts button must open the app's WebViewActivity on a page of the test server.
 */
package ru.garnetix.legacy.fragment

import android.content.Intent
import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.base.web.customtabs.WebViewActivity

class HelpTest : AppRun() {

    /** P1: More → Help → "write to support" opens a letter to support; a web page opens in the app's own web screen when no browser serves Custom Tabs. */
    @Test
    fun helpWritesToSupportAndWebPagesOpenInTheApp() {
        val main = launch()
        signIn()
        tab(main, R.id.nav_more)
        main.findViewById<View>(R.id.btnHelp).performClick()
        waitFor("the help screen") { main.findViewById<View>(R.id.send_email_button)?.isShown == true }
        main.findViewById<View>(R.id.send_email_button).performClick()
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // Only the end of the mailto URI is compared, and the failure message shows the whole URI.
        assertTrue(mail.dataString, mail.dataString!!.endsWith("to=info@support.example"))
        main.onBackPressed()
        waitFor("More again") { main.findViewById<View>(R.id.btnAccounts)?.isShown == true }
        main.findViewById<View>(R.id.btnAccounts).performClick()
        val web = follow(main, "the web screen")
        assertTrue(web is WebViewActivity)
        val page = shadowOf(web.findViewById<WebView>(R.id.view_web)).lastLoadedUrl
        // The page must be on the test server's host and must carry the profile path and the
        // mobile flag; on failure the message shows the URL.
        assertTrue(page, page.startsWith("https://${server.dns()}/") && page.contains("view/profile") && page.contains("mobile=1"))
    }
}
