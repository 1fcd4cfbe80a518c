/*
 * Opens web links in a Custom Tab themed with the app's gray, falling back to a WebView screen
 * when no Custom Tabs browser package is found. openGoogleTabs normalizes the link and starts the
 * activity itself. createIntent builds the same intent from the raw url and returns it for the
 * caller to launch. Both mark the app as referrer and set NO_HISTORY so the tab leaves no
 * back-stack entry.
 */
package ru.garnetix.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import kotlin.jvm.JvmStatic
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.base.web.customtabs.WebViewFallback
import ru.garnetix.common.base.applyLinkParams
import ru.garnetix.migration.module.web.customtabs.CustomTabsHelper

class GoogleTabsUtils {
    companion object {
        @JvmStatic
        fun openGoogleTabs(activity: Activity, url: String?) {
            // A request code of -1 means no result is expected back.
            openGoogleTabs(activity, url, -1)
        }

        @JvmStatic
        fun openGoogleTabs(activity: Activity, url: String?, requestCode: Int) {
            var link = url?.applyLinkParams()
            // Scheme-less links get "https://" prepended to the original url
            if (url != null && !url.contains("http")) {
                link = "https://$url"
            }

            val params = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(Garnetix.getClr(R.color.gray_7))
                .setNavigationBarColor(Garnetix.getClr(R.color.gray_7))
                .build()
            // The later setUrlBarHidingEnabled(true) overrides the earlier false, so the URL bar
            // can hide on scroll.
            val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
                .setUrlBarHidingEnabled(false)
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                .setDefaultColorSchemeParams(params)
                .setShowTitle(true)
                .setUrlBarHidingEnabled(true)
            val customTabsIntent: CustomTabsIntent = builder.build()
            customTabsIntent.intent.putExtra(
                Intent.EXTRA_REFERRER,
                Uri.parse("android-app://" + Garnetix.getAppContext().packageName)
            )
            // Assigning flags replaces any flags set before rather than adding to them.
            customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            val parse = Uri.parse(link)
            customTabsIntent.intent.data = parse

            val packageName =
                CustomTabsHelper.getPackageNameToUse(activity)

            // The fallback always gets -1, so requestCode applies only to the Custom Tab path.
            if (packageName == null) {
                WebViewFallback().openUri(activity, parse, -1)
            } else {
                customTabsIntent.intent.setPackage(packageName)
                activity.startActivityForResult(customTabsIntent.intent, requestCode)
            }
        }

        /**
         * Unlike openGoogleTabs, the url is parsed as given, with no applyLinkParams or scheme
         * fix, and nothing is started here.
         */
        fun createIntent(activity: Activity, url: String?): Intent {
            val params = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(Garnetix.getClr(R.color.gray_7))
                .setNavigationBarColor(Garnetix.getClr(R.color.gray_7))
                .build()
            val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
                .setUrlBarHidingEnabled(false)
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                .setDefaultColorSchemeParams(params)
                .setShowTitle(true)
                .setUrlBarHidingEnabled(true)
            val customTabsIntent: CustomTabsIntent = builder.build()
            customTabsIntent.intent.putExtra(
                Intent.EXTRA_REFERRER,
                Uri.parse("android-app://" + Garnetix.getAppContext().packageName)
            )
            customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            val uri = Uri.parse(url)
            customTabsIntent.intent.data = uri

            val packageName =
                CustomTabsHelper.getPackageNameToUse(activity)

            return if (packageName == null) {
                WebViewFallback().createIntent(activity, uri)
            } else {
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.intent
            }
        }
    }

}
