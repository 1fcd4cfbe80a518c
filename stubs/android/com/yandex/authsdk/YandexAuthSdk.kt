// Stand-in for com.yandex.android:authsdk 3.x YandexAuthSdk (only 2.1.0 is served): no Yandex host, so no account.
package com.yandex.authsdk

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.VisibleForTesting

class YandexAuthSdk private constructor(val options: YandexAuthOptions) {

    val contract = object : ActivityResultContract<YandexAuthLoginOptions, Result<YandexAuthToken>>() {
        override fun createIntent(context: Context, input: YandexAuthLoginOptions) = Intent()

        // Giving a result here means no activity is started, whereas the real SDK opens its Yandex
        // sign-in screen.
        override fun getSynchronousResult(context: Context, input: YandexAuthLoginOptions) =
            SynchronousResult(result())

        override fun parseResult(resultCode: Int, intent: Intent?) = result()
    }

    private fun result(): Result<YandexAuthToken> =
        testToken?.let { Result.success(it) } ?: Result.failure(YandexAuthException("No Yandex account signed in"))

    companion object {
        @VisibleForTesting
        var testToken: YandexAuthToken? = null

        fun create(options: YandexAuthOptions) = YandexAuthSdk(options)
    }
}
