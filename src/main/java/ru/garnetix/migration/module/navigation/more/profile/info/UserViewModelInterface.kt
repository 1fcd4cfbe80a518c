/*
 * Declares changeUser(), which the user dialog calls on the view model after its fields pass
 * validation.
 */
package ru.garnetix.migration.module.navigation.more.profile.info

interface UserViewModelInterface {
    fun changeUser()
}
