/*
 * Supplies Material 3 button colour sets and one label text style, all read during composition
 * because most values come from the current MaterialTheme. Each colour function wraps
 * ButtonDefaults.buttonColors, so its result goes straight to a button's colors parameter.
 */
package com.dormerix.app.ui.theme

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object DormerixButtonsDefaults {
    val DefaultButtonSize = ButtonSize

    @Composable
    fun buttonColors(): ButtonColors {
        // When disabled, the container changes to the content colour at 90% opacity and the
        // label takes the surface colour.
        return ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
            disabledContainerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
            disabledContentColor = MaterialTheme.colorScheme.surface
        )
    }

    /**
     * Enabled and disabled states use the same pair: OnPrimaryColor text on a 20% OnPrimaryColor
     * container. A button styled this way therefore looks the same whether or not it is enabled.
     */
    @Composable
    fun disabledButtonColors(): ButtonColors {
        return ButtonDefaults.buttonColors(
            containerColor = OnPrimaryColor.copy(alpha = 0.2f),
            contentColor = OnPrimaryColor,
            disabledContainerColor = OnPrimaryColor.copy(alpha = 0.2f),
            disabledContentColor = OnPrimaryColor
        )
    }

    /**
     * The containers default to the same 12% tint in both states, so with the defaults enabled and
     * disabled buttons differ only by content alpha, 1.0 against 0.67. Each of the four colours
     * can be overridden separately.
     */
    @Composable
    fun secondaryButtonColors(
        contentColor: Color = OnSecondaryColor,
        containerColor: Color = OnSecondaryColor.copy(alpha = 0.12f),
        disabledContentColor: Color = OnSecondaryColor.copy(alpha = 0.67f),
        disabledContainerColor: Color = OnSecondaryColor.copy(alpha = 0.12f)
    ): ButtonColors {
        return ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        )
    }


    /**
     * Both containers are transparent and both content colours are onSurface, so a disabled text
     * button is drawn exactly like an enabled one.
     */
    @Composable
    fun textButtonColors(): ButtonColors {
        return ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = MaterialTheme.colorScheme.onSurface,
        )
    }

    /**
     * Starts from the theme's labelMedium and overrides only size and weight, so every other text
     * attribute follows the typography that DormerixTheme installs.
     */
    @Composable
    fun buttonTextStyle(): TextStyle {
        return MaterialTheme.typography.labelMedium.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Light
        )
    }
}
