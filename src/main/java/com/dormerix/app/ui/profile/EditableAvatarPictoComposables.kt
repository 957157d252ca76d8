/*
 * Defines composable lambdas for an avatar picker. One is a text label and four are icons. Each
 * icon draws a different people drawable at the same AvatarSize, converted to dp, so all four
 * render as equal squares.
 */
package com.dormerix.app.ui.profile

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.dormerix.app.R

/**
 * The label is a literal rather than a string resource, so it is not localised.
 */
internal val customAvatarLabelContent: @Composable () -> Unit = {
    Text("Custom avatar")
}

/**
 * A null content description makes accessibility services treat the icon as decorative. The same
 * holds for the other three icons.
 */
internal val avatarIcon1Content: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_people_01),
        null,
        modifier = Modifier.size(AvatarSize.dp)
    )
}

internal val avatarIcon2Content: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_people_02),
        null,
        modifier = Modifier.size(AvatarSize.dp)
    )
}

internal val avatarIcon3Content: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_people_03),
        null,
        modifier = Modifier.size(AvatarSize.dp)
    )
}

internal val avatarIcon4Content: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_people_04),
        null,
        modifier = Modifier.size(AvatarSize.dp)
    )
}
