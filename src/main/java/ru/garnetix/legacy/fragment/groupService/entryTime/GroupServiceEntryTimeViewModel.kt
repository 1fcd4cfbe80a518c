/*
 * Loads the bookings of a group service through the repository and passes them to the view. The
 * progress bar is shown first. A successful response hides it and sends its data to updateView. A
 * response flagged as an error goes to onGlobalError.
 */
package ru.garnetix.legacy.fragment.groupService.entryTime

import io.reactivex.functions.Consumer
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.retrofit.request.ServiceBookingsRequest
import ru.garnetix.common.entity.retrofit.response.BookingsResponse

class GroupServiceEntryTimeViewModel : BaseViewModel<GroupServiceEntryTimeMvpView>(), GroupServiceEntryTimeVMInterface {
    override fun init() {

    }

    override fun getServiceBookings(companyId: Int, month: String?, date: String?, dayParts: ArrayList<String>?, isWeekendSelected: Boolean, serviceId: String?) {
        view.showProgressBar()
        val getServicesBookings = repository.getGroupBookingList(ServiceBookingsRequest(companyId, month, date, dayParts, isWeekendSelected, serviceId))
        val consumer = Consumer{response:BookingsResponse->
            if (response!!.isError) {
                onGlobalError(response.error)
            } else {
                view.hideProgressBar()
                view.updateView(response.data)
                
            }
        }

        // Stream or network failures reach onGlobalError through the third argument. This is
        // separate from a response that carries an error flag.
        executeQuery(getServicesBookings, consumer, { this.onGlobalError(it) })
    }

}
