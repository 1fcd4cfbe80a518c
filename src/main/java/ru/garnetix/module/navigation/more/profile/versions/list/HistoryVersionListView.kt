/*
 * Callbacks the view model uses to update paging state and open an item's update link.
 */
package ru.garnetix.module.navigation.more.profile.versions.list

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.HistoryVersion

interface HistoryVersionListView : BaseView {

    fun updatePaging(size: Int)

    fun openUpdateLink(historyVersion: HistoryVersion)

}
