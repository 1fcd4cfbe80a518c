/*
 * View contract that receives a loaded group service, in addition to the base view callbacks.
 */
package ru.garnetix.legacy.fragment.groupService.groupServiceItem

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.groupservice.GroupService

interface GroupServiceView : BaseView {
    fun updateView(groupService: GroupService)
}
