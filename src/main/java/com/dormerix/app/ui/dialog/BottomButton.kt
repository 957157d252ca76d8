/*
 * Builds Material 3 button color sets for bottom buttons: one takes the container colors from the
 * caller, and the other fixes every color to the theme's primary and on-primary values.
 */
package com.dormerix.app.ui.dialog

import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dormerix.app.ui.theme.OnPrimaryColor
import com.dormerix.app.ui.theme.PrimaryColor

// The content color is Primary whether the button is enabled or disabled.
@Composable
fun bottomButtonColors(
    containerColor: Color,
    disabledContainerColor: Color
) = ButtonDefaults.buttonColors(
    containerColor = containerColor,
    contentColor = PrimaryColor,
    disabledContainerColor = disabledContainerColor,
    disabledContentColor = PrimaryColor
)

/**
 * Disabled colors equal the enabled ones (primary at 0.9 alpha, on-primary content), so a disabled
 * button looks the same as an enabled one.
 */
@Composable
fun bottomButtonDefaultColors() = ButtonDefaults.buttonColors(
    containerColor = PrimaryColor.copy(alpha = 0.9f),
    contentColor = OnPrimaryColor,
    disabledContainerColor = PrimaryColor.copy(alpha = 0.9f),
    disabledContentColor = OnPrimaryColor
)
