/*
 * Fetches one group service of a company and hands it to the view, with the progress bar shown
 * during the call. A response flagged as an error, or a failed query, is routed to onGlobalError
 * instead of updateView.
 */
package ru.garnetix.legacy.fragment.groupService.groupServiceItem

import io.reactivex.functions.Consumer
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.retrofit.response.GroupServiceResponse

class GroupServiceViewModel : BaseViewModel<GroupServiceView>(), GroupServiceVMInterface {
    override fun init() {

    }

    override fun init(companyId: Int, serviceId: Int) {
        view.showProgressBar()
        val getGroupServiceItem = repository.getGroupServiceItem(companyId, serviceId)
        val consumer = Consumer { response: GroupServiceResponse ->
            if (response!!.isError) {
                onGlobalError(response.error)
            } else {
                view.hideProgressBar()
                view.updateView(response.data)
            }
        }

        executeQuery(getGroupServiceItem, consumer, { this.onGlobalError(it) })
    }
}
