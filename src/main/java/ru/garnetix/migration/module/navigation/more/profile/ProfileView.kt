/*
 * Profile screen actions an implementing view must handle: opening pages and showing dialogs or
 * the logo.
 */
package ru.garnetix.migration.module.navigation.more.profile

import ru.garnetix.common.core.BaseView

interface ProfileView : BaseView {
    fun openPolicy()

    fun openWeekStartSettings()

    fun showUserDialog()

    fun showPasswordDialog()

    fun showDeleteDialog()

    fun showLogo()
}
