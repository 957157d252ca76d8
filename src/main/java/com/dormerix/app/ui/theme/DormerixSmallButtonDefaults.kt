/*
 * Supplies default padding, minimum sizes, colors, elevation, text styles and shape for the small
 * button components. The composable getters read MaterialTheme when called, so they must run
 * inside a composition and follow the active color scheme and typography. Every color set dims
 * disabled content to onSurface at 38% alpha.
 */
package com.dormerix.app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.ui.shared.SmallButtonColors
import com.dormerix.app.ui.shared.SmallButtonElevation

object DormerixSmallButtonDefaults {
    val contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    val minWidth = smallButtonMinWidth
    val minHeight = smallButtonMinHeight

    /**
     * Leaves the container transparent unless a color is passed. A null argument falls back to
     * Transparent for that slot only.
     */
    @Composable
    fun colors(
        containerColor: Color? = null,
        disabledContainerColor: Color? = null,
    ): SmallButtonColors {
        return SmallButtonColors(
            containerColor = containerColor ?: Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            disabledContainerColor = disabledContainerColor ?: Color.Transparent,
            disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        )
    }

    @Composable
    fun buttonElevation(): SmallButtonElevation {
        // The button rises 2dp only while pressed and stays flat otherwise.
        return SmallButtonElevation(defaultElevation = 0.dp, pressedElevation = 2.dp, disabledElevation = 0.dp)
    }

    @Composable
    fun labelTextStyle(): TextStyle {
        // Starts from the theme's labelMedium and overrides only size and alignment, so family,
        // weight and letter spacing still come from the typography.
        return MaterialTheme.typography.labelMedium.copy(fontSize = 14.sp, textAlign = TextAlign.Center)
    }

    @Composable
    fun iconTextStyle(): TextStyle {
        return MaterialTheme.typography.labelSmall.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun shape(): RoundedCornerShape {
        // A 50 percent corner radius turns each short side into a full semicircle, giving a pill
        // shape at any size.
        return RoundedCornerShape(50)
    }

    @Composable
    fun outlinedColors(): SmallButtonColors {
        // Fills the container with the primary color and draws content in onPrimary. When
        // disabled, the fill becomes a faint inverseSurface tint at 12% alpha.
        return SmallButtonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledContainerColor = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.12f),
            disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        )
    }

    @Composable
    fun textButtonColors(): SmallButtonColors {
        return SmallButtonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        )
    }

    @Composable
    fun containedColors(): SmallButtonColors {
        // Enabled and disabled states share the same 12% inverseSurface fill, so only the content
        // color shows that the button is disabled.
        return SmallButtonColors(
            containerColor = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.12f),
            contentColor = MaterialTheme.colorScheme.onSurface,
            disabledContainerColor = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.12f),
            disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        )
    }
}
