/*
 * Draws a square tinted tile with a forward-arrow icon and a themed button labelled by
 * IdeaListNextPageButtonText. Tapping the tile or the button runs the same onClick.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import androidx.compose.foundation.layout.BoxScope

@Composable
internal fun BoxScope.IdeaListNextPageButton(
    onClick: () -> Unit,
    color: Color,
) {
    // Clipping comes before clickable and background, so the ripple and the 20% tint follow the
    // rounded shape. aspectRatio then sets the height equal to the padded width.
    Box(
        modifier =
            Modifier
                .layoutId(2131362100)
                .padding(4.dp)
                .fillMaxWidth(1f)
                .clip(
                    RoundedCornerShape(DefaultSpacing),
                ).clickable { onClick() }
                .background(color.copy(alpha = .2f), androidx.compose.foundation.shape.RoundedCornerShape(DefaultSpacing))
                .aspectRatio(1.0f),
    ) {
        // With no align modifier, the icon takes the Box default top-start position, and its 24dp
        // bottom padding only adds space below it. A null contentDescription leaves it unannounced
        // to accessibility services.
        Icon(
            painter = painterResource(id = R.drawable.outline_arrow_forward_ios_24),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(bottom = 24.dp),
            tint = color.copy(alpha = .67f),
        )
        // The button is centered over the icon and keeps the same 16% fill whether enabled or
        // disabled, so the tile looks the same if the button is disabled.
        Button(
            onClick = onClick,
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .padding(DefaultSpacing / 2)
                    .fillMaxWidth(1f),
            colors =
                DormerixButtonsDefaults.textButtonColors().copy(
                    containerColor = color.copy(alpha = .16f),
                    disabledContainerColor = color.copy(alpha = .16f),
                ),
        ) {
            IdeaListNextPageButtonText(color)
        }
    }
}
