/*
 * Lays out main content with two full-screen panels that slide in horizontally from the left and
 * right edges, each showing a drawer slot 85% of the screen wide over a dimming scrim.
 * DoubleDrawerLayout measures the container, writes pixel bounds, enabled flags and a coroutine
 * scope into the shared DoubleDrawerState, and sends horizontal drags on the whole area to that
 * state. The two drawer bodies read the state's left and right offsets to place their surfaces and
 * to scale the scrim's alpha. Scrim turns taps into a close call only while its drawer counts as
 * open.
 */
@file:JvmName("DoubleDrawerKt")

package com.dormerix.app.ui.main

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

@Composable
fun DoubleDrawerLayout(
    state: DoubleDrawerState,
    startDrawer: (@Composable BoxScope.() -> Unit)? = null,
    endDrawer: (@Composable BoxScope.() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // Assigned on every composition; the remembered scope stays the same while this layout is
    // composed and is cancelled when it leaves, so the state can run its animations in it.
    state.scope = rememberCoroutineScope()
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        val density = LocalDensity.current
        // Despite the name this is the full container width, because each drawer surface is a
        // whole-screen panel.
        state.drawerWidth = with(density) { maxWidth.toPx() }
        val leftWidth = maxWidth * 0.85f
        val rightWidth = maxWidth * 0.85f
        // In RTL the start slot sits on the right edge, so the flags and slots swap sides.
        val leftEnabled = if (isRtl) endDrawer != null else startDrawer != null
        val rightEnabled = if (isRtl) startDrawer != null else endDrawer != null

        // Both drawers start fully hidden outside the screen.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once while the layout stays composed.
            state.leftOffset.snapTo(-state.drawerWidth)
            state.rightOffset.snapTo(state.drawerWidth)
        }

        state.leftClosedOffset = with(density) { leftWidth.toPx() }
        // Example with a 1000px container: leftWidth is 850px, so leftOpenOffset is -150, which
        // shifts the surface until its end-aligned 850px slot covers x 0 to 850.
        state.leftOpenOffset = -(state.drawerWidth - state.leftClosedOffset)
        state.leftEnabled = leftEnabled
        val rightWidthPx = with(density) { rightWidth.toPx() }
        // Same example: rightOpenOffset is 150, so the start-aligned slot covers x 150 to 1000.
        state.rightOpenOffset = state.drawerWidth - rightWidthPx
        state.rightEnabled = rightEnabled
        // Half of each drawer width, 425px in the example.
        state.leftDragStart = state.leftClosedOffset * 50f / 100f
        state.rightDragStart = rightWidthPx * 50f / 100f

        Box(
            modifier = Modifier
                .matchParentSize()
                .pointerInput(Unit) {
                    // Sits on the box holding the content and both drawers, so drags anywhere,
                    // even over an open drawer, reach the state; only the horizontal part is
                    // passed on.
                    detectDragGestures(
                        onDragEnd = { state.onDragEnd() },
                        onDrag = { _, dragAmount -> state.onDrag(dragAmount.x) }
                    )
                }
        ) {
            content()

            // Later children draw on top, so the right drawer and its scrim cover the left drawer,
            // and both cover the content. A missing slot becomes an empty lambda, so its surface
            // and scrim are still composed.
            LeftDrawerBody(
                state = state,
                width = leftWidth,
                onClose = { state.hideLeft() },
                drawer = if (isRtl) (endDrawer ?: {}) else (startDrawer ?: {})
            )

            RightDrawerBody(
                state = state,
                width = rightWidth,
                onClose = { state.hideRight() },
                drawer = if (isRtl) (startDrawer ?: {}) else (endDrawer ?: {})
            )
        }
    }
}

@Composable
fun LeftDrawerBody(
    state: DoubleDrawerState,
    width: Dp,
    onClose: () -> Unit,
    drawer: @Composable BoxScope.() -> Unit
) {
    val density = LocalDensity.current
    // True at or beyond the open offset; at the hidden -drawerWidth it is false, so the scrim
    // ignores taps.
    val isOpen = state.leftOffset.value >= state.leftOpenOffset

    // With a 1000px container the fraction is 0 at offset -1000 and 850/850 = 1 at -150.
    Scrim(
        enabled = isOpen,
        onDismiss = { onClose() },
        // Share of the drawer width that is currently on screen.
        fraction = { with(density) { (state.leftOffset.value + state.drawerWidth) / width.toPx() } },
        color = MaterialTheme.colorScheme.scrim
    )

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .offset { IntOffset(state.leftOffset.value.roundToInt(), 0) }
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // CenterEnd puts the slot against the surface's right edge, the part the negative
            // offset leaves on screen.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(width)
                    .align(Alignment.CenterEnd)
            ) {
                drawer()
            }
        }
    }
}

@Composable
fun RightDrawerBody(
    state: DoubleDrawerState,
    width: Dp,
    onClose: () -> Unit,
    drawer: @Composable BoxScope.() -> Unit
) {
    val density = LocalDensity.current
    // True only when the offset equals rightOpenOffset exactly, so the scrim takes no taps while
    // the panel is between positions.
    val isOpen = state.rightOffset.value == state.rightOpenOffset

    // With a 1000px container the fraction is 0 at offset 1000 and 850/850 = 1 at 150.
    Scrim(
        enabled = isOpen,
        onDismiss = { onClose() },
        // Share of the drawer width that is currently on screen.
        fraction = { with(density) { (state.drawerWidth - state.rightOffset.value) / width.toPx() } },
        color = MaterialTheme.colorScheme.scrim
    )

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .offset { IntOffset(state.rightOffset.value.roundToInt(), 0) }
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // TopStart puts the slot at the surface's left edge, the part the positive offset
            // leaves on screen.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(width)
                    .align(Alignment.TopStart)
            ) {
                drawer()
            }
        }
    }
}

@Composable
fun Scrim(
    enabled: Boolean,
    onDismiss: () -> Unit,
    fraction: () -> Float,
    color: Color
) {
    // When disabled the modifier is empty, so the canvas handles no taps and they reach the layers
    // beneath.
    val dismissDrawer = if (enabled) {
        Modifier
            .pointerInput(onDismiss) {
                detectTapGestures { onDismiss() }
            }
            .semantics(mergeDescendants = true) {
                // Returning true reports the action as handled, so an accessibility click closes
                // the drawer like a tap.
                onClick {
                    onDismiss()
                    true
                }
            }
    } else {
        Modifier
    }

    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .then(dismissDrawer)
    ) {
        // The fraction is read inside the draw block, so the alpha follows offset changes at draw
        // time.
        drawRect(color = color, alpha = fraction())
    }
}
