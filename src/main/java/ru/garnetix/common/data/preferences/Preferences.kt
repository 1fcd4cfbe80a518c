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

/**
 * Key-value settings that the app keeps between launches. The contract says nothing about
 * threading or where values are stored.
 */
interface Preferences {

    fun isDarkTheme(): Boolean

    /**
     * Dark and light themes are set by two separate no-argument calls, not by one Boolean setter.
     */
    fun setDarkTheme()

    fun setLightTheme()

    // *** DNS ****
    fun setDns(dns: String)

    fun getDns(): String
    // *** DNS ****

    fun getAppLang(): String

    fun getAppLocale(): Locale

    fun setAppLang(lang: String)

    /**
     * Region is nullable in both the getter and setter, so a null value can be stored and read
     * back.
     */
    fun getRegion(): String?

    fun setRegion(region: String?)

    fun getUUID(): String

    fun setUUID(uuid: String)

    fun getDeviceToken(): String

    fun setDeviceToken(deviceToken: String)

    fun isStarted(): Boolean

    fun setStarted(firstStart: Boolean)

    /**
     * The user can be absent, yet the id getter returns a non-null Int, so it needs some fallback
     * value when no user is stored.
     */
    fun getUser(): User?

    fun setUserResponse(userResponse: UserResponse?)

    fun getUserId(): Int

    fun getUserName(): String?

    fun getUserPhone(): String?

    fun getUserEmail(): String?

    /**
     * User authentication method
     * Return @True if user already auth in app and @False if not.
     */
    fun isUserAuthenticated(): Boolean

    fun getToken(): String

    fun deleteAuth()

    fun isConfigurationChanged(): Boolean

    fun setConfigurationChanged(state: Boolean)

    fun getCity(): City

    fun setCity(city: City)

    fun setStartDayOfWeek(dayNumber: Int)

    fun getCurrentStartDayOfWeek(): Int

    fun setUpdateDialogShow(state: Boolean)

    fun isUpdateDialogShown(): Boolean

    fun setCurrentVersion(version: Int)

    fun getCurrentVersion(): Int

    fun isUserNoReview(): Boolean

    fun setUserChooseNoReview(choose: Boolean)

    fun setCheckedCountry(code: String?)

    fun getCheckedCountryCode(): String?

    fun setMobileCodes(mobileCodes: MobileCodeResponse): Observable<MobileCodeResponse>

    fun getMobileCodes(): List<MobileCode>

    fun getLastUpdateVersion(): Int

    fun setLastUpdateVersion(versionCode: Int)

    fun setNeedUpdateVersion(state: Boolean)

    fun isNeedUpdateVersion(): Boolean

    fun getDaysFromLastShow(): Int

    fun setLastShowRateDate(date: Long)

    fun setRatingDialogWasShown(choose: Boolean)

    fun getUpdatesCount(): Int

    fun incrementTokenUpdateCount()

    fun isShowRatingDialog(): Boolean

    fun getInstallTime(): Long

    fun isFirstLunch(): Boolean

    fun setNotificationHintShown(state: Boolean)

    fun isNotificationHintShown(): Boolean

    fun getAccountName(): String

    fun setAccountName(accountName: String)

    fun getLastVersionOfClosedBanner(): Int

    fun setLastVersionOfClosedBanner(state: Int)

    fun setLaunchTimes()

    fun getLaunchTimes(): Int

    fun setFile(file: String)

    /**
     * The setter takes a String but the getter returns a DNSConfig, so implementations must turn
     * the stored text into that type.
     */
    fun getFile(): DNSConfig

    fun setNotFirstLaunch()

    /**
     * The last geo point can be null when reading, but the setter only accepts a non-null LatLng,
     * so this interface cannot clear it.
     */
    fun getLastGeoPoint(): LatLng?

    fun setLastGeoPoint(latLng: LatLng)

    fun setAskForLocation(state: Boolean)

    fun alreadyAskForLocation(): Boolean

    fun setFollowSystemTheme(isFollow: Boolean)

    fun isFollowSystemTheme(): Boolean
}
