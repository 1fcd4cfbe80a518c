/*
 * Checks the order in which DNSConfig tries servers and config files. The stored DNS and checked
 * country are written to RepositoryImpl first, because createDnsList's result depends on them.
 */
package ru.garnetix.common.data.remote.entity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import ru.garnetix.AppTestRunner
import ru.garnetix.common.data.RepositoryImpl

/** The order in which startup tries the servers and the config files (DNSConfig.createDnsList, createFilesList). */
@RunWith(AppTestRunner::class)
class DNSConfigTest {

    @Test
    fun storedThenDefaultThenCountryThenLastResort() {
        RepositoryImpl.getInstance().setDns("stored.test")
        RepositoryImpl.getInstance().setCheckedCountry("BY")
        val config = DNSConfig(1, "in.test", "out.test",
            listOf(CountryConfig("ru", "ru.test", listOf(Dns("ru.test", 1))), CountryConfig("by", "by.test", listOf(Dns("by.test", 1), Dns("in.test", 2)))),
            listOf(GlobalConfig("https://a.test/config.json", 1), GlobalConfig("https://b.test/config.json", 2)))
        // The stored DNS comes first, then the config's own in.test, then the hosts of the stored
        // country BY, which matches the lowercase "by". in.test is not listed twice. out.test
        // comes last.
        assertEquals(listOf("stored.test", "in.test", "by.test", "out.test"), config.createDnsList())
        // A file passed as already tried is left out, so only b.test remains.
        assertEquals(listOf("https://b.test/config.json"), config.createFilesList(arrayListOf("https://a.test/config.json")))
    }
}
