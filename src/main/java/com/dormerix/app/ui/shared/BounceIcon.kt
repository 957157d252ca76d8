/*
 * Draws an icon that keeps moving a short way towards one side and back, driven by one Animatable
 * that runs from 0 to 1 and back to 0. A coroutine waits initialDelay once, then loops forever: it
 * animates up, animates down, then pauses cycleDelay. On each recomposition the current value is
 * scaled by distance and turned into a dp offset along the chosen side, with horizontal sides
 * flipped for right-to-left layouts.
 */
package com.dormerix.app.ui.shared

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A icon that bounces in a direction using [painter].
 */
@JvmName("BouncingIcon")
@Composable
fun BouncingIcon(
    modifier: Modifier,
    painter: Painter,
    distance: Float = 8f,
    direction: BouncingDirection,
    upAnimation: AnimationSpec<Float> = tween(
        durationMillis = 500, easing = LinearEasing
    ),
    downAnimation: AnimationSpec<Float> = tween(
        durationMillis = 500, easing = LinearEasing
    ),
    initialDelay: Long = 3000, cycleDelay: Long = 1000, tint: Color
) {
    // remember keeps one Animatable across recompositions, so the loop and the drawn offset share
    // a single value.
    val anim = remember { Animatable(0f) }
    val ld = LocalLayoutDirection.current
    // The key never changes, so the loop starts once and is cancelled only when the icon leaves
    // composition.
    LaunchedEffect(anim) {
        launch {
            delay(initialDelay)
            while (true) {
                anim.animateTo(1f, upAnimation)
                anim.animateTo(0f, downAnimation)
                delay(cycleDelay)
            }
        }
    }
    // Example: with distance 8 and value 0.5, the icon sits 4 dp from rest.
    val x = anim.value * distance
    // Start and End follow the layout direction
    val offsetMod = when (direction) {
        // In Ltr, Start is the left side, so a negative x moves left; in Rtl the sign flips.
        BouncingDirection.Start -> if (ld == LayoutDirection.Ltr) Modifier.offset(
            x = -x.dp
        ) else Modifier.offset(x = x.dp)
        BouncingDirection.End -> if (ld == LayoutDirection.Ltr) Modifier.offset(
            x = x.dp
        ) else Modifier.offset(x = -x.dp)
        // Negative y moves up, because y grows downward in Compose.
        BouncingDirection.Top -> Modifier.offset(y = -x.dp)
        BouncingDirection.Bottom -> Modifier.offset(y = x.dp)
    }
    Icon(
        modifier = modifier.then(offsetMod), painter = painter,
        contentDescription = null, tint = tint
    )
}

/**
 * The side a [BouncingIcon] moves towards; Start and End follow the layout direction.
 */
enum class BouncingDirection {
    Start,
    End,
    Top,
    Bottom,
}
