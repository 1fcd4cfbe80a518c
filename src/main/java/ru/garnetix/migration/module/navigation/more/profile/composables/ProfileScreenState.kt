/*
 * Groups the profile card state and the settings card state into one screen state.
 */
package ru.garnetix.migration.module.navigation.more.profile.composables

data class ProfileScreenState(
    val profileCardState: ProfileCardState,
    val profileSettingsCardState: ProfileSettingsCardState
)
