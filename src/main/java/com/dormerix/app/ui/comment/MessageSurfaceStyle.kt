/*
 * Groups the container and content colors, border and corner shape chosen per message.
 */
package com.dormerix.app.ui.comment

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class MessageSurfaceStyle(val containerColor: Color, val contentColor: Color, val borderColor: Color, val borderWidth: Dp, val shape: RoundedCornerShape)
