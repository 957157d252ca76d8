/*
 * Defines a colour scheme for the tutorial screens and a full-width, square-cornered close button
 * that takes its colours from whichever MaterialTheme scheme is active.
 */
package com.dormerix.app.ui.tuto

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.dormerix.app.R
import com.dormerix.app.ui.shared.stringResource
import com.dormerix.app.ui.theme.BackgroundColor
import com.dormerix.app.ui.theme.ButtonHeight
import com.dormerix.app.ui.theme.ErrorColor
import com.dormerix.app.ui.theme.OnPrimaryColor
import com.dormerix.app.ui.theme.PrimaryColor
import androidx.compose.material3.lightColorScheme

/**
 * This default light scheme fills the tutoColors slots that are not given the app's own colours.
 */
private val light = lightColorScheme()

/**
 * Arguments are positional and follow the ColorScheme constructor order. Primary, secondary,
 * tertiary, their containers, surface and surfaceTint take PrimaryColor. InversePrimary and
 * background take BackgroundColor. The on-colours and both inverse surface slots take
 * OnPrimaryColor, except onSurfaceVariant. Error and errorContainer use ErrorColor.
 * SurfaceVariant, onSurfaceVariant, outline, scrim, the surface containers and the fixed colours
 * come from the light defaults.
 */
val tutoColors = ColorScheme(
    PrimaryColor,
    OnPrimaryColor,
    PrimaryColor,
    OnPrimaryColor,
    BackgroundColor,
    PrimaryColor,
    OnPrimaryColor,
    PrimaryColor,
    OnPrimaryColor,
    PrimaryColor,
    OnPrimaryColor,
    PrimaryColor,
    OnPrimaryColor,
    BackgroundColor,
    OnPrimaryColor,
    PrimaryColor,
    OnPrimaryColor,
    light.surfaceVariant,
    light.onSurfaceVariant,
    PrimaryColor,
    OnPrimaryColor,
    OnPrimaryColor,
    ErrorColor,
    OnPrimaryColor,
    ErrorColor,
    OnPrimaryColor,
    light.outline,
    light.outlineVariant,
    light.scrim,
    light.surfaceBright,
    light.surfaceDim,
    light.surfaceContainer,
    light.surfaceContainerHigh,
    light.surfaceContainerHighest,
    light.surfaceContainerLow,
    light.surfaceContainerLowest,
    light.primaryFixed,
    light.primaryFixedDim,
    light.onPrimaryFixed,
    light.onPrimaryFixedVariant,
    light.secondaryFixed,
    light.secondaryFixedDim,
    light.onSecondaryFixed,
    light.onSecondaryFixedVariant,
    light.tertiaryFixed,
    light.tertiaryFixedDim,
    light.onTertiaryFixed,
    light.onTertiaryFixedVariant
)

@Composable
fun TutorialCloseButton(
    text: String = stringResource(R.string.tuto_close),
    enabled: Boolean = true,
    onClick: () -> Unit
) {

    // The colours are passed positionally as container, content, disabled container and disabled
    // content. Under tutoColors this gives a PrimaryColor button with OnPrimaryColor text, and
    // when disabled a surfaceBright background from the light defaults, still with OnPrimaryColor
    // text.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(ButtonHeight),
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            MaterialTheme.colorScheme.surface,
            MaterialTheme.colorScheme.onSecondary,
            MaterialTheme.colorScheme.surfaceBright,
            MaterialTheme.colorScheme.onSurface
        )
    ) {
        Text(
            text = text
        )
    }
}
