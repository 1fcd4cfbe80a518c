/*
 * Stores the app's settings and session state in the default SharedPreferences of the Garnetix app
 * context, and callers reach it through one lazily created instance. Setters write with apply(),
 * so they update memory at once and save to disk in the background. Getters read on every call and
 * fall back to a default, to the bundled assets countries.json or config.json, or to values from
 * Garnetix. The signed-in user is kept as one JSON value, and token, name and phone read that
 * first, then older separate keys; deleteAuth clears both sources and signs out of the Facebook
 * and Google SDKs.
 */
package ru.garnetix.common.data.preferences

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.text.TextUtils
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.util.Locale
import java.util.UUID
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.RetrofitManager
import ru.garnetix.common.data.remote.entity.DNSConfig
import ru.garnetix.common.entity.City
import ru.garnetix.common.entity.MobileCode
import ru.garnetix.common.entity.User
import ru.garnetix.common.entity.retrofit.response.MobileCodeResponse
import ru.garnetix.common.entity.retrofit.response.UserResponse
import ru.garnetix.common.utils.GsonMarshaller
import ru.garnetix.common.utils.GsonUnmarshaller

/**
 * The constructor is private, so the companion's instance and getInstance() are the only ways to
 * get an object.
 */
class PreferencesImpl private constructor() : Preferences {
    /**
     * Resolved once, when the instance is first created, so Garnetix.getAppContext() must already
     * return a context by then.
     */
    private val mPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(Garnetix.getAppContext())

    override fun setMobileCodes(mobileCodes: MobileCodeResponse): Observable<MobileCodeResponse> {
        // fromCallable defers the write until subscription, so nothing is stored if the Observable
        // is never subscribed; the same response is emitted afterwards for chaining.
        return Observable.fromCallable {
            mPrefs.edit().putString(PREF_KEY_MOBILE_CODES, GsonMarshaller.marshal(mobileCodes)).apply()
            mobileCodes
        }
    }

    override val mobileCodes: List<MobileCode> get() {
        // A missing key reads as "", which TextUtils.isEmpty treats like a cleared value and sends
        // to the asset fallback.
        val mobileCodes = mPrefs.getString(PREF_KEY_MOBILE_CODES, "")
        if (TextUtils.isEmpty(mobileCodes)) {
            // The asset holds a bare JSON list of MobileCode and is re-read on every call while
            // nothing is stored, unlike the stored value, which is a whole MobileCodeResponse.
            val result = Garnetix.getAppContext().assets.open("countries.json")
                    .bufferedReader(Charsets.UTF_8)
                    .use { it.readText() }
            return Gson().fromJson(result, object : TypeToken<List<MobileCode>>() {}.type)
        }
        // The stored form is the full response written by setMobileCodes, so the list is pulled
        // out of its data field; the cast throws ClassCastException if data holds another type.
        return (GsonUnmarshaller.unmarshal(MobileCodeResponse::class.java, mobileCodes).data as MobileCodeResponse.MobileCodeData).mobileCodes
    }

    override fun alreadyAskForLocation(): Boolean {
        val askForLocation = mPrefs.getBoolean(PREF_KEY_ASK_FOR_LOCATION, false)
        return askForLocation
    }

    override fun setAskForLocation(state: Boolean) {
        mPrefs.edit().putBoolean(PREF_KEY_ASK_FOR_LOCATION, state).apply()
    }

    override fun setNotificationHintShown(state: Boolean) {
        mPrefs.edit().putBoolean(PREF_KEY_NOTIFICATION_HINT_SHOWN, state).apply()
    }

    override val isNotificationHintShown: Boolean get() {
        return mPrefs.getBoolean(PREF_KEY_NOTIFICATION_HINT_SHOWN, false)
    }

    override fun setDns(dns: String) {
        mPrefs.edit().putString(PREF_KEY_DNS, dns).apply()
    }

    override val dns: String get() {
        return mPrefs.getString(PREF_KEY_DNS, "booking-service.example") ?: "booking-service.example"
    }

    override fun setFile(file: String) {
        mPrefs.edit().putString(PREF_KEY_CONFIG_FILE, file).apply()
    }

    /**
     * config.json is read on every call, even when a stored config exists, because its text is the
     * default passed to getString.
     */
    override val file: DNSConfig get() {
        val inputFile = Garnetix.getAppContext().resources.assets.open("config.json")
                .bufferedReader(Charsets.UTF_8)
                .use { it.readText() }
        return Gson().fromJson(mPrefs.getString(PREF_KEY_CONFIG_FILE, inputFile) ?: inputFile, DNSConfig::class.java)
    }

    override fun setRegion(region: String?) {
        mPrefs.edit().putString(PREF_KEY_REGION, region).apply()
    }

    override val region: String get() {
        // With no stored region, the country from Garnetix.getCountry() is returned.
        return mPrefs.getString(PREF_KEY_REGION, Garnetix.getCountry()) ?: Garnetix.getCountry()
    }

    override var city: City
        get() {
            // A JSON city under the new key wins; only when that key is absent are the older
            // "city_id" and "city" keys used.
            val city = mPrefs.getString(PREF_KEY_CITY_DATA, null)
            return if (city == null) {
                legacyCity
            } else {
                Gson().fromJson(city, City::class.java)!!
            }
        }
        set(city) {
            // The chosen city is attached to crash reports as custom keys before it is persisted.
            FirebaseCrashlytics.getInstance().setCustomKey("city_id", city.id)
            FirebaseCrashlytics.getInstance().setCustomKey("city_name", city.name)
            mPrefs.edit().putString(PREF_KEY_CITY_DATA, Gson().toJson(city)).apply()
        }

    private val legacyCity: City
        get() {
            // An absent legacy id reads as 0, and the legacy city has coordinates 0f, 0f.
            val cityId = mPrefs.getInt("city_id", 0)
            // The default name is the without_city string resource when Garnetix.isBrand() is
            // true, else "".
            val cityName = mPrefs.getString("city", if (Garnetix.isBrand()) Garnetix.getStr(R.string.without_city) else "")
                    ?: ""
            return City(cityId, cityName, 0f, 0f)
        }

    override fun setFollowSystemTheme(isFollow: Boolean) {
        mPrefs.edit().putBoolean(THEME_FOLLOW_SYSTEM, isFollow).apply()
    }

    override val isFollowSystemTheme: Boolean get() {
        return mPrefs.getBoolean(THEME_FOLLOW_SYSTEM, true)
    }

    override val isDarkTheme: Boolean get() {
        return mPrefs.getBoolean(THEME_DARK, false)
    }

    override var lastGeoPoint: LatLng
        get() {
            // When nothing is stored, these defaults are returned.
            val lat = mPrefs.getFloat(LAST_LAT, 55.75403f)
            // Coordinates are kept as Float, so a stored Double loses precision and reads back
            // widened from that Float.
            val lng = mPrefs.getFloat(LAST_LNG, 37.61904f)
            return LatLng(lat.toDouble(), lng.toDouble())
        }
        set(latLng) {
            // Latitude and longitude are saved by two separate apply() calls, each narrowed to
            // Float first.
            mPrefs.edit().putFloat(LAST_LAT, latLng.latitude.toFloat()).apply()
            mPrefs.edit().putFloat(LAST_LNG, latLng.longitude.toFloat()).apply()
        }

    override fun setUserChooseNoReview(choose: Boolean) {
        mPrefs.edit().putBoolean(IS_NO_RATE, choose).apply()
    }

    override val isUserNoReview: Boolean get() {
        return mPrefs.getBoolean(IS_NO_RATE, false)
    }

    override fun setRatingDialogWasShown(choose: Boolean) {
        mPrefs.edit().putBoolean(RATING_DIALOG, choose).apply()
    }

    override val isShowRatingDialog: Boolean get() {
        return mPrefs.getBoolean(RATING_DIALOG, false)
    }

    override var isStarted: Boolean
        get() = mPrefs.getBoolean(IS_STARTED, false)
        set(firstStart) {
            mPrefs.edit().putBoolean(IS_STARTED, firstStart).apply()
        }

    override var deviceToken: String
        get() = mPrefs.getString(PROPERTY_REG_ID, "") ?: ""
        set(deviceToken) {
            mPrefs.edit().putString(PROPERTY_REG_ID, deviceToken).apply()
        }

    override fun setCheckedCountry(code: String) {
        mPrefs.edit().putString(CHECKED_COUNTRY_CODE, code).apply()
    }

    override val checkedCountryCode: String get() {
        return mPrefs.getString(CHECKED_COUNTRY_CODE, "RU") ?: "RU"
    }

    override fun incrementTokenUpdateCount() {
        // Reads the current count, 0 when absent, so the first call stores 1.
        val updatesCount = updatesCount
        mPrefs.edit().putInt(TOKEN_UPDATE_COUNT, updatesCount + 1).apply()
    }

    override val updatesCount: Int get() {
        return mPrefs.getInt(TOKEN_UPDATE_COUNT, 0)
    }

    override fun setLaunchTimes() {
        var launchTimes = mPrefs.getInt(PREF_KEY_LAUNCH_TIMES, 0)
        // The pre-increment stores the old value plus one, e.g. 0 becomes 1 on the first launch.
        mPrefs.edit().putInt(PREF_KEY_LAUNCH_TIMES, ++launchTimes).apply()
    }

    override fun getLaunchTimes(): Int {
        return mPrefs.getInt(PREF_KEY_LAUNCH_TIMES, 0)
    }

    override fun setLastShowRateDate(date: Long) {
        mPrefs.edit().putLong(LAST_SHOW_RATE_DATE, date).apply()
    }

    /**
     * Despite the name, a saved LAST_SHOW_RATE_DATE is returned first; the package's first install
     * time is only the default, and 0 is returned if the package lookup fails.
     */
    override val installTime: Long get() {
        val installTime: Long
        try {
            val info = Garnetix.getAppContext().packageManager.getPackageInfo(Garnetix.getAppContext().packageName, 0)
            installTime = info.firstInstallTime
        } catch (notFoundException: PackageManager.NameNotFoundException) {
            return 0
        }
        return mPrefs.getLong(LAST_SHOW_RATE_DATE, installTime)
    }

    override fun getDaysFromLastShow(): Int {
        // Elapsed milliseconds since the last rating prompt, or since install if none was saved.
        val diff = System.currentTimeMillis() - installTime
        // Long division truncates to whole days, e.g. 90,000,000 ms / 86,400,000 gives 1; the
        // divisor is computed in Int and fits.
        return (diff / (1000 * 60 * 60 * 24)).toInt()
    }

    override fun setUpdateDialogShow(state: Boolean) {
        mPrefs.edit().putBoolean(UPDATE_DIALOG_SHOWN, state).apply()
    }

    override val isUpdateDialogShown: Boolean get() {
        return mPrefs.getBoolean(UPDATE_DIALOG_SHOWN, false)
    }

    override fun setLastUpdateVersion(versionCode: Int) {
        mPrefs.edit().putInt(LAST_UPDATE_VERSION, versionCode).apply()
    }

    override fun getLastUpdateVersion(): Int {
        return mPrefs.getInt(LAST_UPDATE_VERSION, 160)
    }

    override fun setUserResponse(userResponse: UserResponse?) {
        // Passing null removes the key, and later reads of user then return null; only the
        // response's data part is stored, not the wrapper.
        mPrefs.edit().putString(USER, if (userResponse == null) null else GsonMarshaller.marshal(userResponse.data)).apply()
    }

    override val user: User? get() {
        // An absent key reads as "", which maps to no user; otherwise the JSON is parsed with
        // RetrofitManager's Gson on every access.
        val userJson = mPrefs.getString(USER, "")
        if (userJson != null && userJson.isEmpty()) {
            return null
        } else {
            return RetrofitManager.getInstance().gson.fromJson(userJson, User::class.java)
        }
    }

    override val token: String? get() {
        // The user JSON's token wins, and the older "user_token" key is read only if it yields
        // none; user is parsed again on each reference here.
        val userToken = if (user != null) user?.token else null
        if (userToken != null) {
            return userToken
        } else {
            return mPrefs.getString("user_token", null)
        }
    }

    override val userName: String? get() {
        val userName = if (user != null) user?.name else null
        if (userName != null) {
            return userName
        } else {
            return mPrefs.getString("user_name", null)
        }
    }

    override val userPhone: String? get() {
        val userNumber = if (user != null) user?.number else null
        if (userNumber != null) {
            return userNumber
        } else {
            return mPrefs.getString("user_phone", null)
        }
    }

    override val userId: Int get() {
        // 0 means no stored user.
        return user?.id ?: 0
    }

    override fun getUserEmail(): String? {
        return user?.email?.value
    }

    override fun deleteAuth() {
        // After the SDK sign-outs, the user JSON and the three older keys are cleared, so token
        // becomes null and isUserAuthenticated false.
        sdkLogout()
        setUserResponse(null)
        mPrefs.edit().putString("user_token", null).apply()
        mPrefs.edit().putString("user_phone", null).apply()
        mPrefs.edit().putString("user_name", null).apply()
    }

    private fun sdkLogout() {
        //facebook
        LoginManager.getInstance().logOut()
        // google
        GoogleSignIn.getClient(Garnetix.getAppContext(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
    }

    override val isUserAuthenticated: Boolean get() {
        // True when either the user JSON or the older "user_token" key gives a token.
        return token != null
    }

    override fun setUUID(uuid: String?) {
        mPrefs.edit().putString(DEVICE_UUID, uuid).apply()
    }

    override fun getUUID(): String? {
        // A random UUID is created and saved on the first read, so later reads return the same
        // value until setUUID changes it.
        var uuid = mPrefs.getString(DEVICE_UUID, "")
        if (uuid == "") {
            uuid = UUID.randomUUID().toString()
            setUUID(uuid)
        }
        return uuid
    }

    override fun setCurrentVersion(version: Int) {
        mPrefs.edit().putInt(CURRENT_VERSION, version).apply()
    }

    override val currentVersion: Int get() {
        return mPrefs.getInt(CURRENT_VERSION, 160)
    }

    override fun setStartDayOfWeek(dayNumber: Int) {
        mPrefs.edit().putInt(PREF_KEY_START_DAY_OF_WEEK, dayNumber).apply()
    }

    override val currentStartDayOfWeek: Int get() {
        return mPrefs.getInt(PREF_KEY_START_DAY_OF_WEEK, 0)
    }

    override fun setAppLang(lang: String?) {
        mPrefs.edit().putString(APP_LANG, lang).apply()
    }

    override val appLang: String get() {
        return mPrefs.getString(APP_LANG, Garnetix.getLanguage()) ?: Garnetix.getLocale().country
    }

    override val appLocale: Locale get() {
        // The country comes from RepositoryImpl's region, not read here directly, and is combined
        // with the stored or default language.
        val lang = appLang
        val country = RepositoryImpl.getInstance().region
        return Locale(lang, country)
    }

    override var accountName: String?
        get() = mPrefs.getString(ACCOUNT_NAME, "")
        set(accountName) {
            mPrefs.edit().putString(ACCOUNT_NAME, accountName).apply()
        }

    override fun setNotFirstLaunch() {
        mPrefs.edit().putBoolean(FIRST_LAUNCH, false).apply()
    }

    override val isFirstLunch: Boolean get() {
        // Reads true until setNotFirstLaunch() has stored false.
        return mPrefs.getBoolean(FIRST_LAUNCH, true)
    }

    /**
     * Sets the flag read by isDarkTheme; it is separate from THEME_FOLLOW_SYSTEM, which defaults
     * to true.
     */
    override fun setDarkTheme() {
        mPrefs.edit().putBoolean(THEME_DARK, true).apply()
    }

    override fun setLightTheme() {
        mPrefs.edit().putBoolean(THEME_DARK, false).apply()
    }

    override var isConfigurationChanged: Boolean
        get() = mPrefs.getBoolean(CONFIGURATION_CHANGED, false)
        set(state) {
            mPrefs.edit().putBoolean(CONFIGURATION_CHANGED, state).apply()
        }

    override fun setNeedUpdateVersion(state: Boolean) {
        mPrefs.edit().putBoolean(NEED_UPDATE_VERSION, state).apply()
    }

    override val isNeedUpdateVersion: Boolean get() {
        return mPrefs.getBoolean(NEED_UPDATE_VERSION, false)
    }

    override fun getLastVersionOfClosedBanner(): Int {
        return mPrefs.getInt(LAST_VERSION_CLOSED_BANNER, 0)
    }

    override fun setLastVersionOfClosedBanner(state: Int) {
        mPrefs.edit().putInt(LAST_VERSION_CLOSED_BANNER, state).apply()
    }


    companion object {

        /**
         * These strings are the keys already saved on devices, so changing any value hides
         * existing data; IS_NO_RATE, for example, maps to "is_rate".
         */
        private const val LAST_VERSION_CLOSED_BANNER = "last_version_closed_banner"
        private const val NEED_UPDATE_VERSION = "need_update_version"
        private const val CONFIGURATION_CHANGED = "configuration_changed"
        private const val UPDATE_DIALOG_SHOWN = "update_dialog_shown"
        private const val LAST_LAT = "last_lat"
        private const val LAST_LNG = "last_lng"
        private const val DEVICE_UUID = "device_uuid"
        private const val RATING_DIALOG = "rating_dialog"
        private const val PROPERTY_REG_ID = "registration_id"
        private const val TOKEN_UPDATE_COUNT = "token_update_count"
        private const val IS_STARTED = "is_started"
        private const val IS_NO_RATE = "is_rate"
        private const val USER = "user"
        private const val ACCOUNT_NAME = "account_name"
        private const val FIRST_LAUNCH = "first_launch"
        /**
         * The constants without private are visible to code outside this class.
         */
        const val APP_LANG = "app_lang"
        private const val PREF_KEY_LAUNCH_TIMES = "android_rate_launch_times"
        private const val LAST_SHOW_RATE_DATE = "last_show_rate_date"
        private const val CHECKED_COUNTRY_CODE = "checked_country_code"
        private const val LAST_UPDATE_VERSION = "last_update_version"
        private const val CURRENT_VERSION = "current_version"
        const val PREF_KEY_ASK_FOR_LOCATION = "PREF_KEY_ASK_FOR_LOCATION"
        const val PREF_KEY_CITY_DATA = "PREF_KEY_CITY_DATA"
        const val PREF_KEY_CONFIG_FILE = "PREF_KEY_CONFIG_FILE"
        const val PREF_KEY_DNS = "PREF_KEY_DNS"
        const val PREF_KEY_MOBILE_CODES = "PREF_KEY_MOBILE_CODES"
        const val PREF_KEY_NOTIFICATION_HINT_SHOWN = "PREF_KEY_NOTIFICATION_HINT_SHOWN"
        const val PREF_KEY_REGION = "PREF_KEY_REGION"
        private const val PREF_KEY_START_DAY_OF_WEEK = "PREF_KEY_START_DAY_OF_WEEK"
        const val THEME_DARK = "THEME_DARK"
        const val THEME_FOLLOW_SYSTEM = "THEME_FOLLOW_SYSTEM"

        /**
         * by lazy uses synchronized initialization by default, so the first access from any thread
         * creates the single instance; the JvmName exposes the getter to Java as instance().
         */
        @get:JvmName("instance")
        val instance: PreferencesImpl by lazy { PreferencesImpl() }

        /**
         * A Java-static accessor that returns the same lazy instance.
         */
        @JvmStatic
        fun getInstance(): PreferencesImpl = instance
    }
}
