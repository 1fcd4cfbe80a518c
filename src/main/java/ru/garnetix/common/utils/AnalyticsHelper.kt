/*
 * Reports screen views to Firebase Analytics: sendView puts the given screen name and the
 * fragment's class name into a bundle and logs it as a "screen_view" event.
 */
package ru.garnetix.common.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.JvmStatic
import ru.garnetix.common.Garnetix

object AnalyticsHelper {

    @JvmStatic fun sendEvent(category: String?, action: String?, label: String?) {
    }

    @JvmStatic fun sendView(viewName: String?, clazz: Fragment) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(Garnetix.appContext)
        val bundle = Bundle()
        bundle.putString("screen_name", viewName)
        // Uses the runtime class, so a fragment subclass reports its own simple name.
        bundle.putString("screen_class", clazz.javaClass.simpleName)
        firebaseAnalytics.logEvent("screen_view", bundle)
    }
}
