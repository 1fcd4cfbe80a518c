package ru.garnetix.migration.module.web.customtabs

import android.app.Activity
import android.net.Uri

/**
 * To be used as a fallback to open the Uri when Custom Tabs is not available.
 */
interface CustomTabFallback {
    /**
     * The requestCode is handed to the fallback so a result from the opened screen can be matched
     * in the activity's onActivityResult.
     */
    fun openUri(activity: Activity, uri: Uri, requestCode: Int)
}
