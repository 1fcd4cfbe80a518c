package ru.garnetix.common

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the app picks its language from the device's locale when the user has chosen none (Garnetix.cisConvert). */
class LocaleRulesTest {

    @Test
    fun russianAndEnglishDevicesGetTheirMainLocale() {
        // Russian from any region maps to ru-RU; English from any region to en-US.
        assertEquals(Locale("ru", "RU"), Garnetix.cisConvert(Locale("ru", "KZ")))
        assertEquals(Locale("en", "US"), Garnetix.cisConvert(Locale("en", "GB")))
    }

    @Test
    fun otherLanguagesNeedTheirRegionInTheLanguageList() {
        assertEquals(Locale("pt", "BR"), Garnetix.cisConvert(Locale("pt", "BR")))
        // pt-BR is kept as it is, while pt-AO falls back to en-US.
        assertEquals(Locale("en", "US"), Garnetix.cisConvert(Locale("pt", "AO")))
    }
}
