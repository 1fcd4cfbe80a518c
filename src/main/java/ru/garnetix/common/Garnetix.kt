/*
 * Application subclass that stores itself as a global context and exposes static helpers for
 * resources, toasts, snackbars, the keyboard, connectivity, location, external apps and locale.
 * The context is stored in attachBaseContext, and every helper that reads appContext needs that
 * step to have run first. The class also registers a process-wide lifecycle observer. When the app
 * pauses, it starts the background service and arms a timer. The timer's flag feeds
 * fromBackground().
 */
package ru.garnetix.common

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.AlignmentSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar

import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.JvmStatic

import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.appservices.AppBackgroundService
import ru.garnetix.common.utils.LanguagesService
import ru.garnetix.common.utils.LocaleHelper

class Garnetix : Application() {

    companion object {
        const val ENTRY_UPDATED: Int = 1220
        const val ENTRY_CREATED: Int = 2002
        const val PUSH_BROADCAST = "ru.garnetix.FIREBASE_MESSAGE"

        var splashBase: Int = 0
        private var is24HourFormat = true

        /**
         * Set in attachBaseContext. As a lateinit property, reading it before then throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        @get:JvmName("appContext")
        lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext

        @JvmStatic
        fun callViber(phone: String?, activity: AppCompatActivity) {
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.viber.voip")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.viber.voip")
                    )
                )
            }
        }

        @JvmStatic
        fun getImage(drawID: Int): Drawable? = ContextCompat.getDrawable(appContext, drawID)

        @JvmStatic
        fun getStr(strId: Int): String = appContext.getString(strId)

        @JvmStatic
        fun getStr(strId: Int, vararg param: String?): String = appContext.getString(strId, *param)

        @JvmStatic
        fun getClr(colorId: Int): Int = appContext.getColor(colorId)

        @JvmStatic
        fun getDrwbl(drawRes: Int): Drawable? = ContextCompat.getDrawable(appContext, drawRes)

        /**
         * Recomputed from the current display metrics on each access, as are width and
         * getHeight().
         */
        @JvmStatic
        val density: Float get() = appContext.resources.displayMetrics.density

        /**
         * The Random is seeded with base, so the same base always gives the same result, which is
         * either 0 or 1.
         */
        fun getRandomMarkerID(base: Long): Int = Random(base).nextInt(2)

        @JvmStatic
        fun getDimen(dimenID: Int): Int = appContext.resources.getDimensionPixelSize(dimenID)

        @JvmStatic
        val width: Int get() = appContext.resources.displayMetrics.widthPixels

        fun getHeight(): Int = appContext.resources.displayMetrics.heightPixels

        @JvmStatic
        fun isConnectionAvailable(): Boolean {
            val connectivityManager =
                appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Returns true at the first network reported as CONNECTED. It returns false when no
            // network is connected or the list is empty.
            val allNetworks = connectivityManager.allNetworks
            allNetworks.forEach { network ->
                val networkInfo = connectivityManager.getNetworkInfo(network)
                if (networkInfo != null && networkInfo.state == NetworkInfo.State.CONNECTED) {
                    return true
                }
            }
            return false
        }

        fun getModel(): String = Build.BRAND + " " + Build.MODEL

        private fun getAndroidVersion(): String =
            "${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})"

        @JvmStatic
        fun generateEmailUri(): Uri =
            Uri.parse(
                ("mailto:?subject=${getStr(R.string.app_name)}" +
                        "Model: ${getModel()}" +
                        " Android Version: ${getAndroidVersion()}" +
                        " App version: $appVersion" +
                        "&to=info@support.example").trimIndent()
            )

        @JvmStatic
        fun showToast(message: String?) {
            // A null message shows nothing.
            message ?: return
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showToast(messageStringID: Int) {
            Toast.makeText(appContext, getStr(messageStringID), Toast.LENGTH_SHORT).show()
        }

        fun showToastWithCenterdText(message: String) {
            val s = SpannableString(message).apply {
                setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, length - 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            Toast.makeText(appContext, s, Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun showSnack(activity: AppCompatActivity, message: String?) {
            // findViewById returns null when R.id.root_view is absent, so the activity's content
            // view is used instead.
            var snackRoot = activity.findViewById<View>(R.id.root_view)
            if (snackRoot == null) {
                snackRoot = activity.findViewById(android.R.id.content)
            }
            message?.let {
                Snackbar.make(snackRoot, it, Snackbar.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun isLocationEnabled(): Boolean {
            // Location counts as enabled when either the GPS or the network provider is on.
            val lm: LocationManager =
                appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            return gps_enabled || network_enabled
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            // With no focused view there is no window token to use, so nothing happens.
            val view = activity.currentFocus
            view?.let {
                val input =
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                input.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        @JvmStatic
        fun showKeyboard(activity: Context) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Toggles the soft input rather than only showing it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }


        @JvmStatic
        fun shareUserAction(text: String?, contextView: Context) {
            // Wraps a plain-text send intent in a chooser titled with the share string.
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, text)
            contextView.startActivity(
                Intent.createChooser(
                    sendIntent,
                    getStr(R.string.share)
                )
            )
        }

        @JvmStatic
        fun isPlayServicesAvailable(activity: Activity): Boolean {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)
            // Any status other than SUCCESS counts as unavailable, including states that the user
            // could resolve.
            return status == ConnectionResult.SUCCESS
        }

        @JvmStatic
        fun isBrand(): Boolean = true

        @JvmStatic
        val statusBarHeight: Int get() {
            // getIdentifier returns 0 when the system has no such dimen, and the getter then
            // reports a height of 0.
            val resourceId: Int = appContext.resources
                .getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                getDimen(resourceId)
            } else 0
        }

        @JvmStatic
        fun getAppResources(): Resources = appContext.resources

        @JvmStatic
        fun writeCallWhatsapp(phone: String?, activity: AppCompatActivity) {
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://wa.me/" + Uri.encode(phone))
                    )
                )
            } catch (e: ActivityNotFoundException) {
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.whatsapp")
                        )
                    )
                } catch (e1: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
                        )
                    )
                }
            }
        }

        @JvmStatic
        val appVersion: String = "160 (5.2.1)"

        fun setTimeFormat(context: Context) {
            // Caches the device's 12/24-hour setting. Until this is called, is24HourFormat()
            // reports true.
            is24HourFormat = DateFormat.is24HourFormat(context)
        }

        @JvmStatic
        fun is24HourFormat() = is24HourFormat

        // Returns Calendar.SUNDAY (1) or Calendar.MONDAY (2)
        @JvmStatic
        fun setStartDayOfWeek(): Int = if (RepositoryImpl.getInstance().currentStartDayOfWeek == 0) {
            // Stored value 0 means follow the system locale. For example, a locale whose first day
            // is Sunday (1) yields 1, and any other yields 2. A stored 1 yields Monday (2), and
            // any other stored value yields Sunday (1).
            val localeCalendar = Calendar.getInstance(Resources.getSystem().configuration.locales.get(0))
            if (localeCalendar.firstDayOfWeek == 1) 1 else 2
        } else {
            if (RepositoryImpl.getInstance().currentStartDayOfWeek == 1) 2 else 1
        }

        @JvmStatic
        fun getLanguage(): String = getLocale().language

        @JvmStatic
        fun getCountry(): String = getLocale().country

        /**
         * Reads the system locale through Resources.getSystem(), not the app's wrapped context,
         * and then normalises it with cisConvert.
         */
        @JvmStatic
        fun getLocale() = cisConvert(Resources.getSystem().configuration.locales.get(0))

        @JvmStatic
        fun cisConvert(locale: Locale): Locale {
            // Maps several language codes to ru_RU, and English of any region to en_US. Other
            // languages are kept only when LanguagesService.containsCurrentLocation accepts them,
            // otherwise they fall back to en_US. For example, "kz" gives ru_RU, and "en_GB" gives
            // en_US.
            return when (locale.language) {
                "ru", "by", "kz", "kg", "md", "tj", "uz" -> Locale("ru", "RU")
                "en" -> Locale("en", "US")
                else -> if (LanguagesService.containsCurrentLocation(locale)) {
                    locale
                } else {
                    Locale("en", "US")
                }
            }
        }
    }

    /**
     * A single observer instance, so fromBackground() reads the same flag the lifecycle callbacks
     * write.
     */
    val lifecycleObserver = AppLifecycleListener()

    override fun onCreate() {
        super.onCreate()
        // Observes the whole process, not individual activities, so switching between the app's
        // own activities does not count as leaving the app.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    fun fromBackground(): Boolean = lifecycleObserver.wasInBackground


    override fun attachBaseContext(base: Context) {
        // The base context is wrapped by LocaleHelper before super receives it, so the
        // application's resources follow its locale. appContext is assigned here, before onCreate,
        // which makes the static helpers usable from then on.
        super.attachBaseContext(LocaleHelper.onAttach(base))
        appContext = this
    }

    class AppLifecycleListener : LifecycleObserver {

        /**
         * Starts as true, so the first query reports the app as coming from the background.
         */
        var wasInBackground = true
        /**
         * Grace period between a pause and the moment the app is treated as backgrounded.
         */
        private val MAX_ACTIVITY_TRANSITION_TIME_MS: Long = 2000
        private var backgroundTimer: Timer? = null
        private var backgroundTimerTask: TimerTask? = null

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onMoveToForeground() {
            // A resume within the grace period cancels the pending task, so the flag keeps its
            // previous value.
            if (backgroundTimerTask != null) {
                backgroundTimerTask?.cancel()
            }
            if (backgroundTimer != null) {
                backgroundTimer?.cancel()
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onMoveToBackground() {
            // Starts the background service immediately on every pause, before the grace period
            // ends.
            AppBackgroundService.start()
            // Each pause creates a new Timer, and with it a new timer thread.
            backgroundTimer = Timer()
            backgroundTimerTask = object : TimerTask() {
                override fun run() {
                    wasInBackground = true
                }
            }
            // For example, a pause at t=0 with no resume by t=2000 ms sets wasInBackground to true
            // on the timer thread.
            backgroundTimer?.schedule(backgroundTimerTask, MAX_ACTIVITY_TRANSITION_TIME_MS)
        }
    }
}
