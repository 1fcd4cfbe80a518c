package ru.garnetix.common

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.garnetix.AppTestRunner
import ru.garnetix.common.data.RepositoryImpl

/** The calendars' first day of week from the stored choice (0 as in the region, 1 Monday, 2 Sunday): Garnetix.setStartDayOfWeek. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "ru-rRU")
class StartDayOfWeekTest {

    @Test
    fun storedChoiceOrTheRegionGivesTheFirstDay() {
        val repository = RepositoryImpl.getInstance()
        // Nothing stored yet, so the ru-RU region decides: Monday. This assertion must run before
        // any choice is stored.
        assertEquals(Calendar.MONDAY, Garnetix.setStartDayOfWeek())
        repository.setStartDayOfWeek(2)
        assertEquals(Calendar.SUNDAY, Garnetix.setStartDayOfWeek())
        repository.setStartDayOfWeek(1)
        assertEquals(Calendar.MONDAY, Garnetix.setStartDayOfWeek())
    }
}
