package ru.garnetix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.garnetix.activity.StartActivity
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.retrofit.request.LoginRequest
import stubserver.StubServer

/**
 * Base of the job tests: a fresh server stand-in for every test, the app pointed at it through the stored
 * base DNS, and the app started from its launcher activity as the system would.
 */
@RunWith(AppTestRunner::class)
abstract class AppRun {
    lateinit var server: StubServer
    /**
     * Every activity started in a test, torn down in stopServer.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port. The garnetix.tls.dir property must be set,
        // because a null path makes File throw.
        server = StubServer.start(0, File(System.getProperty("garnetix.tls.dir")))
        // One request first, so the TLS set-up of a fresh JVM does not eat into the app's 4 s DNS probe.
        java.net.URL("https://${server.dns()}/api/country/list").readBytes()
        // commit() writes synchronously, so the DNS is stored before the app starts and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("PREF_KEY_DNS", server.dns()).commit()
    }

    @After
    fun stopServer() {
        // runCatching keeps one failed teardown from skipping the rest and the server close.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        server.close()
    }

    /** Runs the main looper (and the clock) until [done] holds, letting background work finish. */
    fun waitFor(what: String, seconds: Int = 40, done: () -> Boolean) {
        // The timeout is wall-clock time, 40 s by default.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Advances the paused main looper's clock by 100 ms, running due delayed tasks. The
            // sleep gives background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Starts [cls] with [intent] and keeps it for the end of the test. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        // setup() drives create, start and resume.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** Follows the activity that [from] starts next, as the system would. */
    fun follow(from: Activity, what: String = "next activity"): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // nextStartedActivity takes the intent off the queue, so each started activity is followed
        // once.
        waitFor(what) { next = app.nextStartedActivity; next != null }
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(next!!.component!!.className) as Class<Activity>, next)
    }

    /** The payment page's redirect to [url], handed to the app's [web] view as the page would send it. */
    fun redirect(web: android.webkit.WebView, url: String) {
        // Calls the app's client directly, as the WebView would on navigation. The return value is
        // not checked.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    /** The app from its launcher to the main screen, once its tabs are up (a brand build adds them after the catalog's reply). */
    fun launch(): Activity = follow(start(StartActivity::class.java), "the main screen").also { main ->
        waitFor("the main screen's tabs") { main.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.size() > 0 }
    }

    /** Signs the seeded account in through the app's own login call, as the password screen does (B1). */
    fun signIn(number: String = "79161234567", password: String = "garnet2024") {
        val repository = RepositoryImpl.getInstance()
        // Blocks the test thread until the login call returns.
        repository.setUserResponse(repository.apiLogin(LoginRequest(number, password)).blockingGet())
    }

    /** Taps the bottom-navigation item [id] of the main screen. */
    fun tab(main: Activity, id: Int) {
        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        waitFor("the main screen's tabs") { bar.menu.findItem(id) != null }
        // Setting selectedItemId runs the bar's listener, and idle() then drains the work it
        // posts.
        bar.selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Every shown text under [view]. */
    fun texts(view: View): List<String> = when {
        // isShown also checks ancestors, so text inside hidden groups is skipped.
        !view.isShown -> emptyList()
        // Blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
