/*
 * Clips content to a circle whose radius animates between zero and the node's diagonal, so the
 * content is revealed or hidden from a chosen point. CircularReveal wraps its content in a Box
 * carrying the circularReveal modifier. The modifier writes the node's measured size into the
 * caller's MutableState, animates a progress value toward 1 when visible and toward 0 otherwise,
 * and clips drawing to a circle centered at center.
 */
package com.dormerix.app.ui.shared

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.IntSize
import kotlin.math.hypot

/**
 * Forwards every argument unchanged to circularReveal, and the size state passed in receives the
 * Box's measured size.
 */
@JvmName("CircularReveal")
@Composable
fun CircularReveal(
    modifier: Modifier,
    visible: Boolean,
    center: Offset,
    durationMillis: Int = 250,
    easing: Easing = LinearEasing,
    size: MutableState<IntSize> = mutableStateOf(IntSize(0, 0)),
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier.circularReveal(
            visible = visible,
            center = center,
            durationMillis = durationMillis,
            easing = easing,
            size = size,
        ),
        content = content,
    )
}

fun Modifier.circularReveal(
    visible: Boolean,
    center: Offset,
    durationMillis: Int,
    easing: Easing,
    size: MutableState<IntSize>,
): Modifier {
    // onSizeChanged sits outside the composed block, so the size is reported no matter where the
    // animation is.
    return this
        .onSizeChanged { size.value = it }
        .composed(
            inspectorInfo = debugInspectorInfo {
                name = "circularReveal"
            }
        ) {
            // Progress runs between 0 and 1 over durationMillis with the given easing, and
            // flipping visible mid-run retargets from the current value.
            val progress by animateFloatAsState(
                targetValue = if (visible) 1f else 0f,
                animationSpec = tween(durationMillis = durationMillis, easing = easing),
                label = "",
            )
            // Grows a circular clip from the center until it covers the whole node
            drawWithContent {
                // The diagonal is the farthest any point can be from a corner: for 300x400 px it
                // is 500, so at progress 1 even a corner-centered circle covers the node, while at
                // progress 0 the radius is 0 and nothing shows.
                val radius = hypot(this.size.width, this.size.height) * progress
                // Rect(center, radius) is the square bounding the circle, and addOval inscribes
                // the circle in it.
                clipPath(Path().apply { addOval(Rect(center, radius)) }) {
                    // drawContent is called on the outer content scope so the child content is
                    // drawn inside the clip.
                    this@drawWithContent.drawContent()
                }
            }
        }
}
