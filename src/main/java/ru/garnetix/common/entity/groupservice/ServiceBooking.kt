/*
 * Groups a service's id and name with its optional list of Booking entries.
 */
package ru.garnetix.common.entity.groupservice

class ServiceBooking(
        val id: Int = 0,
        val name: String? = null,
        val bookings: List<Booking>? = null)
