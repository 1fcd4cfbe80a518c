/*
 * Loads bookings with their place counts and confirms a group booking through the repository. Each
 * method shows progress, runs its request via executeQuery and reports to the attached view
 * through updateView or entrySuccessCreated. An error body and a thrown error are handled alike
 * within each method, but loading passes them to onGlobalError while confirming passes them to
 * onError.
 */
package ru.garnetix.legacy.fragment.groupService.confirmGroupServiceEntry

import io.reactivex.functions.Consumer
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.retrofit.request.GroupConfirmRequest
import ru.garnetix.common.entity.retrofit.request.PlaceListRequest
import ru.garnetix.common.entity.retrofit.response.ConfirmBookingResponse
import ru.garnetix.common.entity.retrofit.response.PlaceListResponse

internal class ConfirmGroupServiceEntryViewModel :
    BaseViewModel<ConfirmGroupServiceEntryView>(),
    ConfirmGroupServiceEntryVMInterface {

    /**
     * Nothing needs setting up before the first request.
     */
    override fun init() {
    }

    /** Брони группы услуг с количеством мест */
    override fun getPlaceList(companyId: Int, bookingIds: List<String>) {
        // Progress is hidden here only on the success path; error paths leave it to onGlobalError.
        view.showProgressBar()

        val placeList = repository.getPlaceList(PlaceListRequest(companyId, bookingIds))
        executeQuery(
            placeList,
            Consumer<PlaceListResponse> { response ->
                if (response.isError) {
                    onGlobalError(response.error)
                    return@Consumer
                }

                view.hideProgressBar()
                // Null bookings become an empty ArrayList, so the fragment's cast to MutableList
                // still gets a list.
                view.updateView(response.data.bookings ?: arrayListOf())
            },
            Consumer { throwable ->
                onGlobalError(throwable)
            },
        )
    }

    /** Подтверждение записи группы услуг */
    override fun confirmGroupBooking(companyId: Int, bookings: Map<String, Int>) {
        view.showProgressBar()

        // The company id travels separately from the id-to-place-count map.
        val groupConfirm = repository.confirmGroupBooking(
            companyId,
            GroupConfirmRequest(bookings),
        )

        executeQuery(
            groupConfirm,
            Consumer<ConfirmBookingResponse> { response ->
                if (response.isError) {
                    onError(response.error)
                    return@Consumer
                }

                view.hideProgressBar()
                // The progress bar is hidden first, then the fragment clears the back stack and
                // shows its dialog.
                view.entrySuccessCreated()
            },
            Consumer { throwable ->
                onError(throwable)
            },
        )
    }
}
