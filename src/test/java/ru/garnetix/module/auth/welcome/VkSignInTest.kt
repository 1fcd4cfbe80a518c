/*
 * Signs in through VK ID by playing the VK page: it reads the URL the app loaded into its WebView,
 * builds the redirect the page would send back, with a payload holding a token and the page's uuid
 * plus the page's state, and delivers it to the login activity as a new intent. The signed-in user
 * must then show on the More tab.
 */
package ru.garnetix.module.auth.welcome

import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.garnetix.R
import ru.garnetix.migration.module.auth.AuthRun

class VkSignInTest : AuthRun() {

    /** B5: the VK ID page's redirect back to the app signs in the VK account linked to the seeded user. */
    @Test
    fun signInWithVkId() {
        val login = openLogin(launch())
        click(login, R.id.btnVk, "the VK button")
        var web: WebView? = null
        waitFor("the VK ID page") { web = login.findViewById(R.id.view_web); web?.let { shadowOf(it).lastLoadedUrl } != null }
        val page = Uri.parse(shadowOf(web).lastLoadedUrl)
        // The redirect URI checked here is the same one the redirect below is built on.
        assertEquals("vk51000000://vk.com", page.getQueryParameter("redirect_uri"))
        // The uuid and state are echoed back unchanged from the loaded URL, so the redirect
        // answers that exact page load.
        val payload = JSONObject().put("token", "vk-anna").put("uuid", page.getQueryParameter("uuid")).toString()
        val redirect = Uri.parse("vk51000000://vk.com/blank.html").buildUpon()
            .appendQueryParameter("payload", payload).appendQueryParameter("state", page.getQueryParameter("state")).build()
        Instrumentation().callActivityOnNewIntent(login, Intent(Intent.ACTION_VIEW, redirect))
        val main = open(login, "the main screen")
        tab(main, R.id.nav_more)
        waitFor("the signed-in user") { texts(main.window.decorView).contains("Анна Петрова") }
    }
}
