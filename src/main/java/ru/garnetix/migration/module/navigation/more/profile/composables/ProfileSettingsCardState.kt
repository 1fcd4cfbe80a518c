/*
 * Holds the week-start label and the click callbacks for the profile settings card.
 */
package ru.garnetix.migration.module.navigation.more.profile.composables

data class ProfileSettingsCardState(
    val onWeekDayClick: () -> Unit,
    val onPrivacyPolicyClick: () -> Unit,
    val weekStart: String,
)
