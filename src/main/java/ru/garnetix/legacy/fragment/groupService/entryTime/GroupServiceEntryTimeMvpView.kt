/*
 * Lets the time-picking screen receive each bookings response to redraw from.
 */
package ru.garnetix.legacy.fragment.groupService.entryTime

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.retrofit.response.BookingsResponse

interface GroupServiceEntryTimeMvpView : BaseView {
    fun updateView(data: BookingsResponse.Data)
}
