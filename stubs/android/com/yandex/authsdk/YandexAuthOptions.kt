// Stand-in for com.yandex.android:authsdk 3.x YandexAuthOptions (only 2.1.0 is served).
package com.yandex.authsdk

import android.content.Context

class YandexAuthOptions(val context: Context)
