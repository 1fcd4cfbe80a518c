/*
 * Declares changePassword(), which the password dialog calls after both fields pass validation.
 */
package ru.garnetix.migration.module.navigation.more.profile.password

interface PasswordViewModelInterface {
    fun changePassword()
}
