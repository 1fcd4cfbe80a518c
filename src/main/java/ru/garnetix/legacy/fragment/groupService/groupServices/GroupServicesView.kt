/*
 * Lets the view model hand a loaded page of group services back to the screen.
 */
package ru.garnetix.legacy.fragment.groupService.groupServices

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.retrofit.response.GroupServicesResponse

interface GroupServicesView : BaseView {

    fun addLoadedServices(data: GroupServicesResponse.Data)

}
