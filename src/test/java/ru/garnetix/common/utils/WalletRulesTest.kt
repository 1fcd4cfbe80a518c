/*
 * Checks FormatUtils' sum formatting under fixed default locales, and Paging's offsets. The
 * default locale is captured when the instance is built and put back after each test, so the
 * locale changes here do not leak into other tests.
 */
package ru.garnetix.common.utils

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Rules the balance, bonus and operations screens rest on: how sums are written, and how operations are paged. */
class WalletRulesTest {
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun sumsAreGroupedWithAtMostTwoDecimals() {
        Locale.setDefault(Locale.US)
        assertEquals("12,345.5", FormatUtils.getDecimalFormat(12345.5))
        assertEquals("1,500", FormatUtils.getDecimalFormat(1500f))
        // 1234.567 rounds to two decimals, giving .57. 1500f shows no decimals.
        assertEquals("1,234.57", FormatUtils.getDecimalFormat(1234.567))
        Locale.setDefault(Locale.forLanguageTag("ru-RU"))
        // Under ru-RU the grouping separator is a no-break space (U+00A0) and the decimal
        // separator is a comma.
        assertEquals("12\u00a0345,5", FormatUtils.getDecimalFormat(12345.5))
    }

    @Test
    fun pricesDropTrailingZerosAndGrouping() {
        Locale.setDefault(Locale.US)
        assertEquals("1500", FormatUtils.getMoneyValue(1500.0))
        // getMoneyValue uses no grouping separator and drops trailing zeros, so 99.50 becomes
        // 99.5.
        assertEquals("99.5", FormatUtils.getMoneyValue(99.50))
    }

    @Test
    fun pagesFollowTheItemsLoadedSoFar() {
        val asked = ArrayList<Pair<Int, Int>>()
        val paging = Paging { limit, offset -> asked.add(limit to offset) }
        paging.load()
        paging.updateState(20)
        paging.load()
        paging.updateState(3)
        paging.remove()
        paging.load()
        paging.reset()
        paging.load()
        // The offsets are 0, then 20 after 20 are loaded, then 20 + 3 − 1 = 22 after 3 more and
        // one removal, then 0 after reset.
        assertEquals(listOf(20 to 0, 20 to 20, 20 to 22, 20 to 0), asked)
    }
}
