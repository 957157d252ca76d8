package com.dormerix.app.ui.shared

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Container and content colours of a [SmallButton], for its enabled and disabled states.
 */
@Immutable
class SmallButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
)

/**
 * Shadow elevation of a [SmallButton]: [pressedElevation] while pressed, [disabledElevation] when
 * disabled, [defaultElevation] otherwise.
 */
@Immutable
class SmallButtonElevation(
    private val defaultElevation: Dp,
    private val pressedElevation: Dp,
    private val disabledElevation: Dp,
) {
    /**
     * Disabled wins over pressed, so a disabled button never shows the pressed elevation.
     */
    @Composable
    fun shadowElevation(enabled: Boolean, interactionSource: InteractionSource): State<Dp> {
        val pressed by interactionSource.collectIsPressedAsState()
        // Returns the same State object on every recomposition, with its value updated, so readers
        // follow changes.
        return rememberUpdatedState(
            when {
                !enabled -> disabledElevation
                pressed -> pressedElevation
                else -> defaultElevation
            }
        )
    }
}
