/*
 * Draws a flat, two-row settings card. The first row shows the start-of-week title with the
 * current value and an arrow. The second row shows the privacy-policy title with an arrow, and a
 * divider separates the two rows. The composable keeps no state of its own: it reads the displayed
 * value from ProfileSettingsCardState and passes each row's tap to that state's callback, so the
 * caller decides both the text and what a tap does. A preview renders it with no-op callbacks.
 */
package ru.garnetix.migration.module.navigation.more.profile.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import ru.garnetix.R

@Composable
internal fun ProfileSettingsCard(
    state: ProfileSettingsCardState,
    modifier: Modifier = Modifier,
) {
    // Corner radius comes from a dimension resource, so the shape follows whatever value the
    // resource defines.
    val cardShape = RoundedCornerShape(dimensionResource(id = R.dimen.card_corner_radius_12dp))

    // Resting and pressed elevation are both zero, so the card never lifts or casts a shadow when
    // touched. Only the ripple shows the press.
    val cardElevation = CardDefaults.cardElevation(
        defaultElevation = dimensionResource(id = R.dimen.elevation_0dp),
        pressedElevation = dimensionResource(id = R.dimen.elevation_0dp),
    )

    // Every Text below passes its own color, so none of them depends on the content color set
    // here.
    val cardColors = CardDefaults.cardColors(
        containerColor = colorResource(id = R.color.color_card),
        contentColor = colorResource(id = R.color.color_card),
    )

    // Material3 Card content is laid out as a column, so the rows and divider stack top to bottom
    // in call order.
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = cardShape,
        colors = cardColors,
        elevation = cardElevation,
    ) {
        // Remembered so the press state survives recomposition. Each row has its own source, so
        // pressing one row does not ripple the other.
        val interactionSourceWeekDay = remember { MutableInteractionSource() }

        // The whole full-width box is the tap target, and its bounded gray ripple is clipped to
        // this row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSourceWeekDay,
                    indication = rememberRipple(
                        bounded = true,
                        color = colorResource(id = R.color.gray_2),
                    ),
                    onClick = {
                        state.onWeekDayClick()
                    },
                ),
        ) {
            // The fixed 48dp height sets the row height, because the Box wraps its tallest child.
            // wrapContentSize then centers the text vertically within that height. The font size
            // reuses the numeric value of a dimension as sp; for example, a value of 16 becomes
            // 16.sp.
            Text(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.button_height_48dp))
                    .wrapContentSize(Alignment.Center)
                    .align(Alignment.CenterStart)
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_16dp),
                    ),
                text = stringResource(id = R.string.start_day_of_week_dialog_title),
                color = colorResource(id = R.color.color_text),
                fontSize = dimensionResource(id = R.dimen.text_size_16sp).value.sp,
            )

            // The value and arrow are grouped and pinned to the end, so they sit to the right of
            // the title inside the same Box.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .wrapContentSize(Alignment.Center)
                    .padding(
                        end = dimensionResource(id = R.dimen.margin_16dp),
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weekStart is shown exactly as the state supplies it, with no formatting applied
                // here.
                Text(
                    modifier = Modifier
                        .padding(
                            end = dimensionResource(id = R.dimen.margin_4dp),
                        ),
                    text = state.weekStart,
                    color = colorResource(id = R.color.gray_2),
                    fontSize = dimensionResource(id = R.dimen.text_size_14sp).value.sp,
                )

                Image(
                    painter = painterResource(
                        id = R.drawable.ic_small_arrow_right,
                    ),
                    contentDescription = "",
                )
            }
        }

        // Height comes from a separator dimension and color from the separator color resource.
        Divider(
            modifier = Modifier.height(dimensionResource(id = R.dimen.line_separator_07dp)),
            color = colorResource(id = R.color.separator),
        )

        val interactionSourcePrivacyPolicy = remember { MutableInteractionSource() }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSourcePrivacyPolicy,
                    indication = rememberRipple(
                        bounded = true,
                        color = colorResource(id = R.color.gray_2),
                    ),
                    onClick = {
                        state.onPrivacyPolicyClick()
                    },
                ),
        ) {
            // Unlike the first row's start-only padding, this title is padded on both sides.
            Text(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.button_height_48dp))
                    .wrapContentSize(Alignment.Center)
                    .align(Alignment.CenterStart)
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.margin_16dp),
                    ),
                text = stringResource(id = R.string.privacy_policy),
                color = colorResource(id = R.color.color_text),
                fontSize = dimensionResource(id = R.dimen.text_size_16sp).value.sp,
            )

            // Here the arrow sits directly in the Box at its end, with no value text and no Row
            // around it.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(
                        end = dimensionResource(id = R.dimen.margin_16dp),
                    ),
                painter = painterResource(
                    id = R.drawable.ic_small_arrow_right,
                ),
                contentDescription = "",
            )
        }
    }
}

@Preview(
    name = "ProfileSettingsCard Preview",
)
@Composable
fun ProfileSettingsCardPreview() {
    // The callbacks do nothing and weekStart is a fixed label, so the preview shows only the
    // layout.
    ProfileSettingsCard(
        ProfileSettingsCardState(
            onWeekDayClick = {},
            onPrivacyPolicyClick = {},
            weekStart = "Local default",
        ),
    )
}
