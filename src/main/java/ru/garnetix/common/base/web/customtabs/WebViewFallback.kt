/*
 * Implements CustomTabFallback by opening a URI inside WebViewActivity. createIntent puts the URI
 * string into both the URL and title extras, and openUri starts that intent for a result so the
 * caller gets its requestCode back.
 */
package ru.garnetix.common.base.web.customtabs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ru.garnetix.migration.module.web.customtabs.CustomTabFallback

class WebViewFallback : CustomTabFallback {

    override fun openUri(activity: Activity, uri: Uri, requestCode: Int) {
        activity.startActivityForResult(createIntent(activity, uri), requestCode)
    }

    fun createIntent(activity: Activity, uri: Uri): Intent {
        return Intent(activity, WebViewActivity::class.java).apply {
            putExtra(WebViewActivity.ARGUMENT_URL, uri.toString())
            putExtra(WebViewActivity.ARGUMENT_TITLE, uri.toString())
        }
    }
}
