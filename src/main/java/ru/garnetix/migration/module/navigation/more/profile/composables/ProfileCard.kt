/*
 * Renders a profile card with the phone number on top, then a tappable row holding the avatar,
 * name and email, then "change password" and "remove profile" rows separated by dividers. Every
 * value and every click handler comes from one ProfileCardState, and each tap zone forwards to its
 * own callback in that state. Apart from the remembered interaction sources, the composable keeps
 * no state. The avatar shows initials when there is no image link and otherwise loads the remote
 * image with Coil, and a preview builds a sample state for the IDE.
 */
package ru.garnetix.migration.module.navigation.more.profile.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.garnetix.R

/**
 * Card content is laid out in a column, so its children stack in the order they are written:
 * phone, profile row, divider, password row, divider, delete row.
 */
@Composable
fun ProfileCard(
    state: ProfileCardState,
    modifier: Modifier = Modifier
) {
    // Elevation is zero when resting and when pressed, so the card stays flat. The content color
    // equals the container color, so every Text below sets its own color to stay visible.
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.card_corner_radius_12dp)),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.color_card),
            contentColor = colorResource(R.color.color_card)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = dimensionResource(R.dimen.elevation_0dp),
            pressedElevation = dimensionResource(R.dimen.elevation_0dp),
        )
    ) {
        // Only start and top padding are set here, because the profile row below adds its own 16dp
        // padding. The font size reuses the number from the dimension resource as sp, so a value
        // of 12 becomes 12.sp.
        Text(
            modifier = Modifier
                .wrapContentSize(Alignment.Center)
                .padding(
                    start = dimensionResource(R.dimen.margin_16dp),
                    top = dimensionResource(R.dimen.margin_16dp)
                ),
            text = state.phone,
            color = colorResource(R.color.gray_2),
            fontSize = dimensionResource(R.dimen.text_size_12sp).value.sp
        )
        // Clickable comes before padding, so both the tap area and the bounded ripple cover the
        // padded area. A tap anywhere in the row except the avatar calls onProfileClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = true, color = colorResource(R.color.gray_2)),
                    onClick = { state.onProfileClick() }
                )
                .padding(dimensionResource(R.dimen.margin_16dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clipping to CircleShape before background makes a blue 64dp circle, and the clip
            // also trims the children drawn inside. This inner clickable takes taps inside the
            // circle, so they call onProfileIconClick instead of the row's onProfileClick.
            Box(
                modifier = Modifier
                    .defaultMinSize(64.dp, 64.dp)
                    .wrapContentSize(Alignment.Center)
                    .clip(CircleShape)
                    .background(colorResource(R.color.blue))
                    .size(64.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(bounded = true, color = colorResource(R.color.gray_2)),
                        onClick = { state.onProfileIconClick() }
                    ),
            ) {
                // Both null and an empty string fall back to the initials. The preview passes
                // null, so it shows the short name on the blue circle.
                if (state.imageLink.isNullOrEmpty()) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        text = state.userShortName,
                        color = colorResource(R.color.white),
                        textAlign = TextAlign.Center,
                        fontSize = dimensionResource(R.dimen.text_size_24sp).value.sp,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    // Coil loads the image from imageLink and crops it to a circle. While it
                    // loads, or if loading fails, the blue background stays visible.
                    AsyncImage(
                        modifier = Modifier
                            .wrapContentSize(Alignment.Center)
                            .clip(CircleShape),
                        model = state.imageLink,
                        contentDescription = ""
                    )
                }
                // Box children are drawn in order, so this label sits on top of the initials or
                // image at the bottom edge. The avatar's circular clip cuts the gray band to the
                // part inside the circle.
                Text(
                    text = stringResource(R.string.change).uppercase(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(colorResource(R.color.gray_2)),
                    color = colorResource(R.color.color_text),
                    textAlign = TextAlign.Center,
                    fontSize = dimensionResource(R.dimen.text_size_10sp).value.sp,
                )
            }
            // Vertical padding of 12dp sets the text block's height inside the row, which is
            // centered vertically.
            Column(
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.margin_12dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = state.userName,
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.margin_16dp)),
                    color = colorResource(R.color.color_text),
                    fontFamily = FontFamily(Font(R.font.google_sans_medium)),
                    fontSize = dimensionResource(R.dimen.text_size_16sp).value.sp,
                    textAlign = TextAlign.Start
                )
                // A null email is shown as an empty string, so the Text is still laid out under
                // the name.
                Text(
                    text = state.userEmail ?: "",
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.margin_4dp),
                            start = dimensionResource(R.dimen.margin_16dp)
                        ),
                    color = colorResource(R.color.color_text),
                    textAlign = TextAlign.Start,
                    fontSize = dimensionResource(R.dimen.text_size_12sp).value.sp,
                )
            }
            // The weighted spacer takes all free width in the row, which pushes the arrow to the
            // far end whatever the length of the name or email.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_small_arrow_right),
                contentDescription = "",
                alignment = Alignment.CenterEnd
            )
        }
        // A thin separator whose thickness comes from the line_separator resource. A matching one
        // follows the password row.
        Divider(
            modifier = Modifier
                .height(dimensionResource(R.dimen.line_separator_07dp)),
            color = colorResource(R.color.separator)
        )
        // The whole full-width box is the tap target for onChangePasswordClick. Its height comes
        // from the 48dp text inside, not from the box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = true, color = colorResource(R.color.gray_2)),
                    onClick = { state.onChangePasswordClick() }
                )
        ) {
            // The fixed 48dp height, with the text centered inside it, sets the row height. The
            // horizontal padding lines the label up with the phone and name above.
            Text(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.button_height_48dp))
                    .wrapContentSize(Alignment.Center)
                    .align(Alignment.CenterStart)
                    .padding(horizontal = dimensionResource(R.dimen.margin_16dp)),
                text = stringResource(R.string.change_password),
                color = colorResource(R.color.color_text),
                fontSize = dimensionResource(R.dimen.text_size_16sp).value.sp,
            )
            // Aligned to the end with 16dp end padding, so this arrow lines up with the arrow in
            // the profile row.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = dimensionResource(R.dimen.margin_16dp)),
                painter = painterResource(R.drawable.ic_small_arrow_right),
                contentDescription = ""
            )
        }
        Divider(
            modifier = Modifier
                .height(dimensionResource(R.dimen.line_separator_07dp)),
            color = colorResource(R.color.separator)
        )
        // Same layout as the password row, but the tap calls onDeleteProfileClick. This row has
        // red text and no arrow.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = true, color = colorResource(R.color.gray_2)),
                    onClick = { state.onDeleteProfileClick() }
                )
        ) {
            Text(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.button_height_48dp))
                    .wrapContentSize(Alignment.Center)
                    .align(Alignment.CenterStart)
                    .padding(horizontal = dimensionResource(R.dimen.margin_16dp)),
                text = stringResource(R.string.remove_profile),
                color = colorResource(R.color.red),
                fontSize = dimensionResource(R.dimen.text_size_16sp).value.sp,
            )
        }
    }
}

/**
 * Fills the state with no-op callbacks and a null image link, so the preview shows the initials
 * branch of the avatar.
 */
@Preview
@Composable
fun ProfileCardPreview() = ProfileCard(
    state = ProfileCardState(
        onProfileClick = {},
        onProfileIconClick = {},
        onChangePasswordClick = {},
        onDeleteProfileClick = {},
        phone = "+7 (999) 999-99-99",
        imageLink = null,
        userName = "Петрова Ольга",
        userEmail = "olga.petrova@mail.example",
        userShortName = "ПО"
    )
)
