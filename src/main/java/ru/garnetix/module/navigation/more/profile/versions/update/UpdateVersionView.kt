/*
 * Screen contract for the update-version dialog: it shows a version's text, expands the
 * description, opens a tab and dismisses the dialog.
 */
package ru.garnetix.module.navigation.more.profile.versions.update

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.HistoryVersion

interface UpdateVersionView : BaseView {
    fun setTextToTextView(updateVersion: HistoryVersion)
    fun dismissDialog()
    fun expandDescription()
    fun openTab(updateVersion: HistoryVersion)
}
