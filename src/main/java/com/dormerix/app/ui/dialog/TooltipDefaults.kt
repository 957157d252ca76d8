/*
 * Holds shared tooltip defaults: theme colors, a display delay, spacing, padding and corner shape.
 */
package com.dormerix.app.ui.dialog

import androidx.compose.foundation.shape.RoundedCornerShape
import com.dormerix.app.ui.theme.TooltipContainerColor
import com.dormerix.app.ui.theme.TooltipContentColor

object TooltipDefaults {
    val containerColor = TooltipContainerColor
    val contentColor = TooltipContentColor
    val delayMillis: Long = 3000
    val spacing = 8f
    val padding = 16f
    /**
     * An Int argument is a percentage, so each corner's radius is 24 percent of the shape's
     * shorter side.
     */
    val shape = RoundedCornerShape(24)
}
