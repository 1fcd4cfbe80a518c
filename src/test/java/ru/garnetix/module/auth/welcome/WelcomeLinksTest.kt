/*
 * Signed out, follows More's sign-in button to the welcome screen and taps its terms and privacy
 * links; each must start the web activity with a URL built from the test server's host and the
 * repository's app language.
 */
package ru.garnetix.module.auth.welcome

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.base.web.customtabs.WebViewActivity
import ru.garnetix.common.data.RepositoryImpl

class WelcomeLinksTest : AppRun() {

    /** H6: signed out, More's sign-in opens the welcome screen, whose terms and privacy links open their pages. */
    @Test
    fun termsAndPrivacyPolicyOpenTheirPages() {
        val main = launch()
        tab(main, R.id.nav_more)
        main.findViewById<View>(R.id.btnAuth).performClick()
        val login = follow(main, "the sign-in screen")
        waitFor("the welcome screen") { login.findViewById<View>(R.id.tv_term_of_use) != null }
        val lang = RepositoryImpl.getInstance().appLang
        login.findViewById<View>(R.id.tv_term_of_use).performClick()
        assertEquals("https://${server.dns()}/$lang/link/useragreement?lang=$lang&mobile_app=1", openedUrl())
        login.findViewById<View>(R.id.btnPrivacy).performClick()
        assertEquals("https://${server.dns()}/$lang/link/privacypolicy?lang=$lang&mobile_app=1", openedUrl())
    }

    /**
     * Takes the next activity started from the application, asserts it is the web activity, and
     * returns its URL extra, which may be null.
     */
    private fun openedUrl(): String? {
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        return next.getStringExtra(WebViewActivity.ARGUMENT_URL)
    }
}
