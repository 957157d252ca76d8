package com.dormerix.app.ui.dialog

import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dormerix.app.ui.theme.OnPrimary
import com.dormerix.app.ui.theme.Primary

// The content color is Primary whether the button is enabled or disabled.
@Composable
fun bottomButtonColors(
    containerColor: Color,
    disabledContainerColor: Color
) = ButtonDefaults.buttonColors(
    containerColor = containerColor,
    contentColor = Primary,
    disabledContainerColor = disabledContainerColor,
    disabledContentColor = Primary
)

/**
 * Enabled and disabled use identical colors, so a disabled button looks the same as an enabled
 * one; only the alpha 0.9 tint of Primary sets it apart from a solid Primary background.
 */
@Composable
fun bottomButtonDefaultColors() = ButtonDefaults.buttonColors(
    containerColor = Primary.copy(alpha = 0.9f),
    contentColor = OnPrimary,
    disabledContainerColor = Primary.copy(alpha = 0.9f),
    disabledContentColor = OnPrimary
)
