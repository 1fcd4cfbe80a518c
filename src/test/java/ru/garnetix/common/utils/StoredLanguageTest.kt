/*
 * Writes the language and region into RepositoryImpl and reads back what LocaleHelper and
 * LanguagesService derive from them. Each assertion depends on the settings written just before
 * it.
 */
package ru.garnetix.common.utils

import org.robolectric.RuntimeEnvironment
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import ru.garnetix.AppTestRunner
import ru.garnetix.common.data.RepositoryImpl

/** The stored language choice: the locale LocaleHelper gives the screens and the code LanguagesService sends the server. */
@RunWith(AppTestRunner::class)
class StoredLanguageTest {

    @Test
    fun storedChoiceGivesTheLocaleAndTheServerCode() {
        val repository = RepositoryImpl.getInstance()
        repository.setAppLang("pt")
        repository.setRegion("BR")
        assertEquals(Locale("pt", "BR"), LocaleHelper.onAttach(RuntimeEnvironment.getApplication()).resources.configuration.locales[0])
        // The server code is not the language tag: pt with region BR becomes pb.
        assertEquals("pb", LanguagesService.getCurrentLang())
        repository.setAppLang("es")
        repository.setRegion("")
        // For the same language the region changes the code: es with an empty region gives le, and
        // es with ES gives es.
        assertEquals("le", LanguagesService.getCurrentLang())
        repository.setRegion("ES")
        assertEquals("es", LanguagesService.getCurrentLang())
    }
}
