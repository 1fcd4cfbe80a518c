/*
 * Callbacks through which the view model hands the fragment loaded bookings and reports a
 * confirmed group booking.
 */
package ru.garnetix.legacy.fragment.groupService.confirmGroupServiceEntry

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.groupservice.Booking

internal interface ConfirmGroupServiceEntryView : BaseView {

    fun updateView(bookings: List<Booking>)

    fun entrySuccessCreated()
}
