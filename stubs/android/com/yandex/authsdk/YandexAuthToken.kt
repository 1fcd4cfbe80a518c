// Stand-in for com.yandex.android:authsdk 3.x YandexAuthToken (only 2.1.0 is served).
package com.yandex.authsdk

data class YandexAuthToken(val value: String)
