/*
 * Declares the callbacks an update-version screen's view model must handle.
 */
package ru.garnetix.beauty.business.migration.module.update

interface UpdateVersionViewModelInterface {
    fun updateShowDescription()

    fun onCloseClicked()

    fun onExpandClicked()

    fun onViewClicked()
}
