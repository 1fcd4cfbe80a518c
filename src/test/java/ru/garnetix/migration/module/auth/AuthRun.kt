package ru.garnetix.migration.module.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.common.view.phone.PhoneField

/** Steps the sign-in jobs share: the login screen from More, the next screen past permission prompts, the number check page. */
abstract class AuthRun : AppRun() {

    /** The activity [from] opens next; the system's permission prompts in between are passed over. */
    fun open(from: Activity, what: String): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // Each poll takes one intent off the queue. Intents without a component, such as
        // permission prompts, are dropped and polling goes on.
        waitFor(what) { next = app.nextStartedActivity; next?.component != null }
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(next!!.component!!.className) as Class<Activity>, next)
    }

    /** Main screen → More → sign in: the login screen. */
    fun openLogin(main: Activity): Activity {
        tab(main, R.id.nav_more)
        waitFor("the sign-in button") { main.findViewById<View>(R.id.btnAuth)?.isShown == true }
        main.findViewById<View>(R.id.btnAuth).performClick()
        return open(main, "the login screen")
    }

    /** The view [id] once it shows. */
    fun <T : View> view(activity: Activity, id: Int, what: String): T {
        waitFor(what) { activity.findViewById<View>(id)?.isShown == true }
        // Looked up again after the wait; the wait only proved that it shows.
        return activity.findViewById(id)
    }

    fun click(activity: Activity, id: Int, what: String) = view<View>(activity, id, what).performClick()

    /** Types [number] on the number screen of sign-in and continues. */
    fun enterNumber(login: Activity, number: String) {
        view<PhoneField>(login, R.id.phone_input, "the number screen").setText(number)
        login.findViewById<View>(R.id.btn_continue).performClick()
    }

    /**
     * Plays the web page's part on the number check screen: reads the page the WebView was told to load from the
     * server stand-in, submits the code it shows, and lets the WebView client see the URL carrying key_token.
     */
    fun confirmNumber(login: Activity) {
        var web: WebView? = null
        // web is assigned inside the lambda so the WebView found on the last poll is kept after
        // the wait.
        waitFor("the number check page") { web = login.findViewById(R.id.view_web); web?.let { shadowOf(it).lastLoadedUrl } != null }
        val http = OkHttpClient()
        // use() closes each response once its body is read.
        fun get(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.body.string() }
        val page = Uri.parse(shadowOf(web).lastLoadedUrl)
        // The code is taken from the element with id "sms". It fails with a null error if the page
        // no longer has it.
        val sms = Regex("id=\"sms\">(\\d+)<").find(get(page.toString()))!!.groupValues[1]
        // buildUpon() keeps the page's query, so its original parameters go along with the code on
        // the new path.
        val done = get(page.buildUpon().path("owner/view/check/code/").appendQueryParameter("code", sms).build().toString())
        val key = Uri.parse(Regex("id=\"key\" href=\"([^\"]+)\"").find(done)!!.groupValues[1])
        // The key URL is handed straight to the app's client, as if the WebView had been
        // redirected to it. Without this the app never sees key_token.
        web!!.webViewClient.shouldInterceptRequest(web!!, object : WebResourceRequest {
            override fun getUrl() = key
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }
}
