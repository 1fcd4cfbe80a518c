/*
 * Holds the supported language and region pairs with their flag icons, checks whether a locale is
 * among them, and maps the stored app language and region to the code the app uses for the current
 * language.
 */
package ru.garnetix.common.utils

import java.util.Locale
import ru.garnetix.common.R
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.LangItem

object LanguagesService {

    /**
     * Entries whose first value is empty are language-only. "es" appears twice, once with "ES" and
     * once with an empty value.
     */
    val langs = arrayListOf(
        LangItem(
            "US",
            "en",
            R.drawable.ic_country_usa
        ),
        LangItem(
            "RU",
            "ru",
            R.drawable.ic_country_russia
        ),
        LangItem(
            "",
            "fr",
            R.drawable.ic_country_france
        ),
        LangItem(
            "ES",
            "es",
            R.drawable.ic_country_spain
        ),
        LangItem(
            "",
            "es",
            R.drawable.ic_country_spain_all
        ),
        LangItem(
            "",
            "de",
            R.drawable.ic_country_germany
        ),
        LangItem(
            "PT",
            "pt",
            R.drawable.ic_country_portugal
        ),
        LangItem(
            "BR",
            "pt",
            R.drawable.ic_country_brazil
        ),
        LangItem(
            "EE",
            "ee",
            R.drawable.ic_country_estonia
        ),
        LangItem(
            "UA",
            "uk",
            R.drawable.ic_country_ukraine
        ),
        LangItem(
            "TR",
            "tr",
            R.drawable.ic_country_turkey
        ),
        LangItem(
            "IN",
            "hi",
            R.drawable.ic_country_hindi
        ), LangItem(
            "",
            "kk",
            R.drawable.ic_country_kazakhstan
        ),LangItem(
            "",
            "pl",
            R.drawable.ic_country_poland
        ),

        )

    fun containsCurrentLocation(lang: String, region: String): Boolean {
        return containsCurrentLocation(Locale(lang, region))
    }

    /**
     * Requires an exact match on both language and country. Locale lowercases the language and
     * uppercases the country, so a locale whose country is set never matches an entry with an
     * empty region.
     */
    fun containsCurrentLocation(locale: Locale): Boolean {
        for (item in langs) {
            if (item.lang == locale.language && item.region == locale.country) {
                return true
            }
        }
        return false
    }

    /**
     * Example: app language pt with region BR returns pb, and es with an empty region returns le.
     * Every other combination returns the stored language unchanged.
     */
    fun getCurrentLang(): String {
        var lang = RepositoryImpl.getInstance().appLang
        if (lang == "pt" && RepositoryImpl.getInstance().region == "BR") {
            lang = "pb"
        } else if (lang == "es" && RepositoryImpl.getInstance().region == "") {
            lang = "le"
        }
        return lang
    }
}
