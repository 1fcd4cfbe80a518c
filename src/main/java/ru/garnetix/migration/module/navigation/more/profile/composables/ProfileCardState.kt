/*
 * Bundles the profile card's four required click callbacks with display fields that default to
 * empty text or null.
 */
package ru.garnetix.migration.module.navigation.more.profile.composables

data class ProfileCardState(
    val onProfileClick: () -> Unit,
    val onProfileIconClick: () -> Unit,
    val onChangePasswordClick: () -> Unit,
    val onDeleteProfileClick: () -> Unit,
    val phone: String = "",
    val imageLink: String? = null,
    val userName: String = "",
    val userEmail: String? = null,
    val userShortName: String = "",
)
