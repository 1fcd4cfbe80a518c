/*
 * Declares the contract for a store of app settings and user session state, so implementations can
 * be swapped behind it. Most values come as read-only properties paired with setter methods, and
 * the rest as mutable var properties. Covered areas include theme, DNS and locale, device
 * identifiers, the signed-in user and token, dialog and update bookkeeping, mobile codes and
 * location.
 */
package ru.garnetix.common.data.preferences

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import java.util.Locale
import ru.garnetix.common.data.remote.entity.DNSConfig
import ru.garnetix.common.entity.City
import ru.garnetix.common.entity.MobileCode
import ru.garnetix.common.entity.User
import ru.garnetix.common.entity.retrofit.response.MobileCodeResponse
import ru.garnetix.common.entity.retrofit.response.UserResponse

interface Preferences {

    /**
     * Read-only here, so it changes only through setDarkTheme and setLightTheme rather than by
     * assigning a Boolean.
     */
    val isDarkTheme: Boolean

    fun setDarkTheme()

    fun setLightTheme()

    // *** DNS ****
    fun setDns(dns: String)

    val dns: String
    // *** DNS ****

    val appLang: String

    val appLocale: Locale

    /**
     * Accepts null while appLang and appLocale are non-null, so an implementation has to produce a
     * value even when none is stored.
     */
    fun setAppLang(lang: String?)

    /**
     * A null region can be stored; reading it back then gives the implementation's default.
     */
    val region: String

    fun setRegion(region: String?)

    fun getUUID(): String?

    fun setUUID(uuid: String?)

    var deviceToken: String

    var isStarted: Boolean

    /**
     * Written through setUserResponse, which takes the response type rather than User, and read
     * back as null when there is no user.
     */
    val user: User?

    fun setUserResponse(userResponse: UserResponse?)

    val userId: Int

    val userName: String?

    val userPhone: String?

    fun getUserEmail(): String?

    /**
     * User authentication method
     * Return @True if user already auth in app and @False if not.
     */
    val isUserAuthenticated: Boolean

    val token: String?

    fun deleteAuth()

    var isConfigurationChanged: Boolean

    var city: City

    fun setStartDayOfWeek(dayNumber: Int)

    val currentStartDayOfWeek: Int

    fun setUpdateDialogShow(state: Boolean)

    val isUpdateDialogShown: Boolean

    fun setCurrentVersion(version: Int)

    val currentVersion: Int

    val isUserNoReview: Boolean

    fun setUserChooseNoReview(choose: Boolean)

    fun setCheckedCountry(code: String)

    val checkedCountryCode: String

    /**
     * Gives back an Observable of the same response type, so the save can be chained into a
     * reactive stream; the stored list is read through mobileCodes.
     */
    fun setMobileCodes(mobileCodes: MobileCodeResponse): Observable<MobileCodeResponse>

    val mobileCodes: List<MobileCode>

    fun getLastUpdateVersion(): Int

    fun setLastUpdateVersion(versionCode: Int)

    fun setNeedUpdateVersion(state: Boolean)

    val isNeedUpdateVersion: Boolean

    fun getDaysFromLastShow(): Int

    fun setLastShowRateDate(date: Long)

    fun setRatingDialogWasShown(choose: Boolean)

    val updatesCount: Int

    fun incrementTokenUpdateCount()

    val isShowRatingDialog: Boolean

    val installTime: Long

    val isFirstLunch: Boolean

    fun setNotificationHintShown(state: Boolean)

    val isNotificationHintShown: Boolean

    var accountName: String?

    fun getLastVersionOfClosedBanner(): Int

    fun setLastVersionOfClosedBanner(state: Int)

    fun setLaunchTimes()

    fun getLaunchTimes(): Int

    fun setFile(file: String)

    /**
     * Stored as a String through setFile but read back as a DNSConfig.
     */
    val file: DNSConfig

    fun setNotFirstLaunch()

    var lastGeoPoint: LatLng

    fun setAskForLocation(state: Boolean)

    fun alreadyAskForLocation(): Boolean

    fun setFollowSystemTheme(isFollow: Boolean)

    val isFollowSystemTheme: Boolean
}
