/*
 * Fetches one page of group services and returns it to the screen. getServices shows the progress
 * bar, builds a GroupServicesRequest from the filters, limit and offset, and runs the repository
 * call through executeQuery. A response flagged isError and a thrown error both go to
 * onGlobalError. A good response hides the progress bar and is passed to addLoadedServices.
 */
package ru.garnetix.legacy.fragment.groupService.groupServices

import io.reactivex.functions.Consumer
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.retrofit.request.GroupServicesRequest
import ru.garnetix.common.entity.retrofit.response.GroupServicesResponse

class GroupServicesViewModel : BaseViewModel<GroupServicesView>(), GroupServicesVMInterface {
    override fun getServices(
        companyId: Int,
        month: String?,
        date: String?,
        dayParts: ArrayList<String>,
        isWeekendSelected: Boolean,
        limit: Int,
        offset: Int
    ) {
        view.showProgressBar()

        val s = repository.getGroupServiceList(
            GroupServicesRequest(
                companyId,
                month,
                date,
                dayParts,
                isWeekendSelected,
                limit,
                offset
            )
        )

        executeQuery(
            s,
            Consumer<GroupServicesResponse> {
                if (it.isError) {
                    onGlobalError(it.error)
                } else {
                    view.hideProgressBar()
                    view.addLoadedServices(it.data!!)
                }
            },
            Consumer<Throwable> { onGlobalError(it) }
        )
    }

    override fun init() {
    }
}
