/*
 * Follows two web links from the More tab of a signed-in user: the accounts button, and the
 * privacy policy inside the profile. Each must start WebViewActivity with an exact URL built from
 * the test server's host, the repository's token and the app language. These are read from
 * RepositoryImpl, so the expected strings follow the current session. openedUrl takes the next
 * started intent, so each check must come right after its click.
 */
package ru.garnetix.module.navigation.more

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.base.web.customtabs.WebViewActivity
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.migration.module.navigation.more.profile.clickComposed
import ru.garnetix.migration.module.navigation.more.profile.composedTexts

class WebLinksTest : AppRun() {

    /** H6: "accounts" opens the web profile with the user's token, the profile opens the privacy policy (no Custom Tabs browser: the WebView screen). */
    @Test
    fun accountsAndPrivacyPolicyOpenTheirPages() {
        val main = launch()
        signIn()
        tab(main, R.id.nav_more)
        val token = RepositoryImpl.getInstance().token
        val lang = RepositoryImpl.getInstance().appLang
        main.findViewById<View>(R.id.btnAccounts).performClick()
        // In the profile URL the token comes before lang, while the privacy URL below puts lang in
        // the path and before the token, so each order is asserted separately.
        assertEquals("https://${server.dns()}/view/profile?token=$token&lang=$lang&mobile=1&mobile_app=1", openedUrl(main))
        main.findViewById<View>(R.id.client_info_area).performClick()
        // The profile's texts are read through composedTexts and its link is clicked through
        // clickComposed, not through texts and click.
        waitFor("the profile") { composedTexts(main.window.decorView).contains("Политика конфиденциальности") }
        clickComposed(main.window.decorView, "Политика конфиденциальности")
        assertEquals("https://${server.dns()}/$lang/link/privacypolicy?lang=$lang&token=$token&mobile_app=1", openedUrl(main))
    }

    /**
     * Takes the next started intent and fails unless it targets WebViewActivity. It returns that
     * intent's URL extra, which is null when absent and then fails the caller's equality check.
     */
    private fun openedUrl(main: Activity): String? {
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        return next.getStringExtra(WebViewActivity.ARGUMENT_URL)
    }
}
