package com.dormerix.app.ui.shared

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dormerix.app.ui.theme.DormerixSmallButtonDefaults

/**
 * Small button drawn as a clickable [Surface].
 *
 * @param onClick called when this button is clicked
 * @param modifier the [Modifier] to be applied to this button
 * @param enabled controls the enabled state of this button. When `false`, this component will not
 * respond to user input, and it will appear visually disabled and disabled to accessibility
 * services.
 * @param shape defines the shape of this button's container, border (when [border] is not null),
 * and shadow (when using [elevation])
 * @param colors [SmallButtonColors] that will be used to resolve the background and content color for
 * this button in different states.
 * @param elevation [SmallButtonElevation] used to resolve the elevation for this button in different
 * states. This controls the size of the shadow below the button.
 * @param border the border to draw around the container of this button
 * @param horizontalPadding the minimum width of the content row inside this button
 * @param verticalPadding the minimum height of the content row inside this button
 * @param contentPadding the spacing values to use around the content inside this button
 * @param interactionSource the [MutableInteractionSource] representing the stream of interactions
 * for this button. You can create and pass in your own `remember`ed instance to observe
 * interactions and customize the appearance / behavior of this button in different states.
 * @param textStyle the text style provided to the content of this button
 * @param content the content of this button, typically a text to show
 */
@JvmName("SmallButton")
@Composable
fun SmallButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(8.dp),
    colors: SmallButtonColors = DormerixSmallButtonDefaults.colors(),
    elevation: SmallButtonElevation? = DormerixSmallButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    horizontalPadding: Dp = DormerixSmallButtonDefaults.minWidth,
    verticalPadding: Dp = DormerixSmallButtonDefaults.minHeight,
    contentPadding: PaddingValues = DormerixSmallButtonDefaults.contentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    textStyle: TextStyle = DormerixSmallButtonDefaults.labelTextStyle(),
    content: @Composable RowScope.() -> Unit
) {
    // The colour is picked from enabled on every recomposition, and rememberUpdatedState keeps one
    // State object holding the latest choice.
    val containerColor = rememberUpdatedState(
        if (enabled) colors.containerColor else colors.disabledContainerColor
    )

    val contentColor = rememberUpdatedState(
        if (enabled) colors.contentColor else colors.disabledContentColor
    )

    // The elevation may react to presses through the shared interactionSource. A null elevation
    // object means no shadow.
    val shadowElevation = elevation?.shadowElevation(
        enabled = enabled,
        interactionSource = interactionSource
    )?.value ?: 0.dp

    // This reads shadowElevation, not a tonal value, so the surface gets the same number for tonal
    // and shadow elevation. A null elevation gives 0.dp for both.
    val defaultTonalElevation = elevation?.shadowElevation(
        enabled = enabled,
        interactionSource = interactionSource
    )?.value ?: 0.dp

    // The Button role is set explicitly on the modifier before Surface adds its own click
    // handling, so accessibility services announce a button.
    Surface(
        modifier = modifier.semantics { role = Role.Button },
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        color = containerColor.value,
        contentColor = contentColor.value,
        tonalElevation = defaultTonalElevation,
        shadowElevation = shadowElevation,
        border = border,
        interactionSource = interactionSource,
    ) {
        // Content colour is provided again inside the surface, so text and icons in content use
        // the enabled or disabled colour picked here.
        CompositionLocalProvider(LocalContentColor provides contentColor.value) {
            ProvideTextStyle(
                value = textStyle
            ) {
                // The horizontal and vertical padding values are used as minimum width and height,
                // not as padding. The minimum size is applied before contentPadding, so the
                // padding lies inside that minimum, and the row is never smaller than that size.
                Row(
                    Modifier
                        .defaultMinSize(
                            horizontalPadding,
                            verticalPadding
                        )
                        .padding(contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = content
                )
            }
        }
    }
}
