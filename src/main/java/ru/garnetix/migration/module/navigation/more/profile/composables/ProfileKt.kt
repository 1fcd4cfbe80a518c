/*
 * Lays out the profile screen as a column: the profile card, a fixed-height gap, then the settings
 * card, each fed its own part of ProfileScreenState; a preview renders it with placeholder data
 * and no-op callbacks.
 */
package ru.garnetix.migration.module.navigation.more.profile.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import ru.garnetix.R

@Composable
fun ProfileScreen(
    state: ProfileScreenState,
    modifier: Modifier = Modifier,
) {

    // The caller's modifier applies only to the outer column; neither card receives any of it.
    Column(
        modifier = modifier
    ) {
        ProfileCard(state = state.profileCardState)

        // The gap height comes from the margin_16dp dimension resource, so it follows resource
        // qualifiers rather than a hard-coded dp value.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.margin_16dp))
        )

        ProfileSettingsCard(state = state.profileSettingsCardState)
    }
}

@Preview
@Composable
fun ProfileScreenPreview() {
    val state = ProfileScreenState(
        profileCardState = ProfileCardState(
            onProfileClick = { },
            onProfileIconClick = { },
            onChangePasswordClick = { },
            onDeleteProfileClick = { },
            phone = "(000) 000-0000",
            imageLink = null,
            userName = "Sample User",
            userEmail = "sample.user@mail.example",
            userShortName = "SU"
        ),
        profileSettingsCardState = ProfileSettingsCardState(
            onWeekDayClick = { },
            onPrivacyPolicyClick = { },
            weekStart = "vituperatoribus"
        )
    )
    ProfileScreen(state = state)
}
