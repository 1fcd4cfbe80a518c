/*
 * Declares the screen actions that a version-history view model handles.
 */
package ru.garnetix.migration.module.navigation.more.profile.versions

interface HistoryVersionViewModelInterface {

    fun onHistoryVersionsClicked()

    fun onVersionUpdateClicked()

    fun onExpandClicked()

    fun updateExpandDescription()
}
