package ru.garnetix.common.utils

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale
import ru.garnetix.common.Garnetix
import ru.garnetix.common.data.preferences.PreferencesImpl

/**
 * Applies the language and region the user chose (stored by ChangeLangFragment), defaulting like
 * PreferencesImpl to the device locale. The preferences are read from the given context, because
 * attachBaseContext runs before the app context is set.
 */
object LocaleHelper {

    fun onAttach(context: Context): Context {
        // The configuration is copied so that the passed context's own configuration stays
        // untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(getLocale(context))
        // This is a new context that the caller must hand to super.attachBaseContext. The given
        // context keeps its old locale.
        return context.createConfigurationContext(configuration)
    }

    fun setActivityLang(context: Context) {
        val locale = getLocale(context)
        // Changing the default locale also changes default-locale formatting elsewhere, such as
        // DecimalFormat in FormatUtils.
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun getLocale(context: Context): Locale {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return Locale(
            prefs.getString(PreferencesImpl.APP_LANG, null) ?: Garnetix.getLanguage(),
            prefs.getString(PreferencesImpl.PREF_KEY_REGION, null) ?: Garnetix.getCountry()
        )
    }
}
