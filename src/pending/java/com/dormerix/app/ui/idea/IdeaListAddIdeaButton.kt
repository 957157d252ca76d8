/*
 * Draws a square tile tinted with color, holding a large "+" mark and a themed button whose label
 * comes from IdeaListAddIdeaButtonText. Tapping the tile or the button runs the same onClick, so
 * the caller handles both with one callback.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import androidx.compose.foundation.layout.BoxScope

@Composable
internal fun BoxScope.IdeaListAddIdeaButton(
    onClick: () -> Unit,
    color: Color,
) {
    // Clipping comes before clickable and background, so the ripple and the 20% tint both keep the
    // rounded corners. Placing aspectRatio after fillMaxWidth makes the height equal the width
    // left after the 4dp padding.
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
        // The 24dp bottom padding on a centered child lifts the glyph by half that amount, 12dp,
        // above the tile's center.
        Text(
            text = "+",
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .padding(bottom = 24.dp),
            color = color.copy(alpha = .67f),
            fontSize = 42.sp,
        )
        // The button is drawn after the text, so it sits on top. It keeps the same 16% fill when
        // disabled, so its look does not change.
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
            IdeaListAddIdeaButtonText(color)
        }
    }
}
