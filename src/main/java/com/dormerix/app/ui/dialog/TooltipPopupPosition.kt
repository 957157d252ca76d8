package com.dormerix.app.ui.dialog

import androidx.compose.ui.unit.IntOffset

/**
 * Defaults describe a top-centred tooltip with no offset; a zero centre X also makes the arrow
 * drawer skip drawing.
 */
data class TooltipPopupPosition(
    val offset: IntOffset = IntOffset(0, 0),
    val alignment: TooltipAlignment = TooltipAlignment.TopCenter,
    val centerPositionX: Float = 0f
)

/**
 * Where the tooltip sits: TopCenter below its anchor, BottomCenter above it.
 */
enum class TooltipAlignment {
    TopCenter,
    BottomCenter,
}
