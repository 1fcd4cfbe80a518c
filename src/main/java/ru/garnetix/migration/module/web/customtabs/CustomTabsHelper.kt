package ru.garnetix.migration.module.web.customtabs

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Picks the browser package that serves Custom Tabs: the default browser when it does, otherwise
 * the first one found; null when none does, and the caller opens its WebView fallback.
 */
object CustomTabsHelper {

    private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"

    fun getPackageNameToUse(context: Context): String? {
        val packageManager = context.packageManager
        // Every package exposing a service for the Custom Tabs action.
        val supporting = packageManager.queryIntentServices(Intent(ACTION_CUSTOM_TABS_CONNECTION), 0)
            .map { it.serviceInfo.packageName }
        val defaultBrowser = packageManager
            .resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), 0)
            ?.activityInfo?.packageName
        // An empty list gives null.
        return if (defaultBrowser in supporting) defaultBrowser else supporting.firstOrNull()
    }
}
