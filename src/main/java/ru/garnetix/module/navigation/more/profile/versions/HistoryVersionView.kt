/*
 * Callbacks a screen implements to show a release description, open the version list, start an
 * update and toggle the description.
 */
package ru.garnetix.module.navigation.more.profile.versions

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.HistoryVersion

interface  HistoryVersionView : BaseView {
    fun updateDescription(description: String)
    fun openListVersions(actualVersion: Int)
    fun openUpdateLink(historyVersion: HistoryVersion)
    fun expandDescription()
}
