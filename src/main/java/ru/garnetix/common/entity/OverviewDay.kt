package ru.garnetix.common.entity

import java.util.Calendar
import ru.garnetix.common.entity.retrofit.response.DatesResponse

/**
 * A day tab that also tells which parts of the day still have free time.
 */
class OverviewDay(calendar: Calendar, private val dayTime: DatesResponse.DayTime) : JournalDay(calendar) {

    fun hasNight() = dayTime.night

    fun hasMorning() = dayTime.morning

    /**
     * This is the daytime tab, and it reads the server's afternoon flag.
     */
    fun hasDay() = dayTime.afternoon

    fun hasEvening() = dayTime.evening
}
