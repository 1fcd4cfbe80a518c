// Stand-in for com.yandex.android:authsdk 3.x YandexAuthLoginOptions (only 2.1.0 is served).
package com.yandex.authsdk

class YandexAuthLoginOptions
