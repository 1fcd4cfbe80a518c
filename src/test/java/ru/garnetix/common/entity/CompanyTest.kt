/*
 * Checks how Company turns its raw fields into display strings, namely distance, schedule, address
 * and catalog image URL. Each test sets only the fields it needs.
 */
package ru.garnetix.common.entity

import org.junit.Assert.assertEquals
import org.junit.Test

class CompanyTest {

    @Test
    fun distanceReadsInMetresUnderAKilometreElseInKilometresCutToTensOfMetres() {
        // Non-breaking spaces in the formatted distance are swapped for plain ones so the expected
        // strings can be written plainly.
        val shown = listOf(0, 999, 1000, 12045, 12349).map { Company(distance = it).rangeImMeters.replace('\u00A0', ' ') }
        // Kilometres are cut, not rounded: 12045 gives 12.04 and 12349 gives 12.34.
        assertEquals(listOf("0 м", "999 м", "1.00 км", "12.04 км", "12.34 км"), shown)
    }

    @Test
    fun scheduleHasALinePerEntryAndItsShortFormTheFirstOnly() {
        val salon = Company(schedules = arrayListOf(Schedule("Пн-Пт", "10:00", "21:00"), Schedule("Воскресенье", "11:00", "19:00")))
        assertEquals("Пн-Пт: 10:00 - 21:00\nВоскресенье:  11:00 - 19:00", salon.scheduleString)
        assertEquals("Пн-Пт: 10:00 - 21:00", salon.singleSchedule)
        // An empty schedule list and a default Company both give empty text.
        assertEquals(listOf("", ""), listOf(Company(schedules = arrayListOf()).scheduleString, Company().singleSchedule))
    }

    @Test
    fun addressIsTheServersElseStreetAndHouse() {
        assertEquals("ул. Тверская, 12", Company(street = "ул. Тверская", house = "12").addressString)
        assertEquals("ул. Тверская", Company(street = "ул. Тверская", house = "").addressString)
        // A non-empty address wins over street and house.
        assertEquals("Арбат, 1", Company(address = "Арбат, 1", street = "ул. Тверская", house = "12").addressString)
    }

    @Test
    fun catalogImageKeepsItsPathUnderTheHost() {
        // The port and query are dropped, while the scheme, host and path stay.
        assertEquals("https://img.example/c/101.jpg", Company(images = Image(big = "https://img.example:8443/c/101.jpg?v=2")).images!!.sourceImage)
    }
}
