/*
 * Draws looping gesture hints for tutorial screens: a hand icon with overlays, animated inside a
 * 72 dp box. Each composable makes one infinite transition, and every float animation on it ramps
 * from 0 to 1 over 800 ms and then restarts, so they stay in step. SwipeTutorial turns that
 * progress into an offset that slides the box back to rest, while TapTutorial keeps the box still
 * and only fades and grows its overlays. Each value goes through animateDpAsState or
 * animateFloatAsState before use, which softens the jump when a cycle restarts.
 */
package com.dormerix.app.ui.tuto

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.dormerix.app.R

@Composable
fun SwipeTutorial(
    modifier: Modifier = Modifier,
    distance: Float = 50f,
    startColor: ColorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
    endColor: ColorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),

    direction: SwipeTutorialDirection
) {

    // Both animations below share this transition, so their cycles start together and keep the
    // same phase.
    val swipeTransition = rememberInfiniteTransition(label = "swipe_gesture")

    // main translation animation
    val swipeProgress by swipeTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(

            animation = keyframes {
                // No keyframes are listed between the ends, so the value moves linearly from 0 to
                // 1 over 800 ms, and RepeatMode.Restart sends it back to 0 for the next cycle.
                durationMillis = 800
            },

            repeatMode = RepeatMode.Restart
        ),
        label = "swipe_tutorial"
    )

    // Runs the same ramp as swipeProgress and drives the line overlay's alpha and scale.
    val swipeAlpha by swipeTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(

            animation = keyframes {
                durationMillis = 800
            },

            repeatMode = RepeatMode.Restart
        ),
        label = "swipe_alpha_tutorial"
    )

    // The box starts on the side the finger comes from: with the default distance, RTL starts 50
    // dp to the right and LTR 50 dp to the left. Vertical and other directions leave x at 0.
    val startX = when (direction) {
        SwipeTutorialDirection.RTL -> distance
        SwipeTutorialDirection.LTR -> -distance
        else -> 0f
    }

    // every gesture ends at the centre
    val endX = when (direction) {
        SwipeTutorialDirection.RTL -> 0f
        SwipeTutorialDirection.LTR -> 0f
        else -> 0f
    }

    // TTB starts above rest at -distance and BottomToTop below it at +distance; horizontal
    // directions keep y at 0.
    val startY = when (direction) {
        SwipeTutorialDirection.TTB -> -distance
        SwipeTutorialDirection.BottomToTop -> distance
        else -> 0f
    }

    val endY = when (direction) {
        SwipeTutorialDirection.TTB -> 0f
        SwipeTutorialDirection.BottomToTop -> 0f
        else -> 0f
    }

    // With RTL, distance 50 and progress 0.25, the target is lerp(50dp, 0dp, 0.25) = 37.5dp. On
    // restart the target jumps from 0 back to 50dp, and animateDpAsState moves there with its own
    // default spec rather than snapping.
    val animatedX by animateDpAsState(
        targetValue = lerp(startX.dp, endX.dp, swipeProgress),
        label = "swipe_tutorial_offset"
    )

    val animatedY by animateDpAsState(
        targetValue = lerp(startY.dp, endY.dp, swipeProgress),
        label = "swipe_tutorial_offset"
    )

    // Offset comes after size, so the box keeps its 72 dp layout footprint and only its drawn
    // position shifts.
    Box(
        modifier = modifier
            .size(72.dp)
            .offset(animatedX, animatedY),
        contentAlignment = Alignment.Center
    ) {

        // The hand stays fully opaque and is tinted with startColor for the whole cycle.
        Image(
            painter = painterResource(
                R.drawable.ic_gesture_swipe
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            colorFilter = startColor
        )

        // Alpha and scale both follow swipeAlpha, so the line fades in while it grows from nothing
        // to full size in each cycle.
        Image(
            painter = painterResource(
                R.drawable.ic_gesture_swipe_line
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(animateFloatAsState(swipeAlpha, label = "thumb_alpha").value)
                .scale(animateFloatAsState(swipeAlpha, label = "thumb_scale").value),
            colorFilter = endColor
        )

    }
}

@Composable
fun TapTutorial(
    modifier: Modifier = Modifier,
) {

    // All three ramps below share this transition and identical 800 ms linear specs, so they rise
    // and restart together.
    val swipeTransition = rememberInfiniteTransition(label = "tap_gesture")

    val swipeProgress by swipeTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(

            animation = keyframes {
                durationMillis = 800
            },

            repeatMode = RepeatMode.Restart
        ),
        label = "swipe_tutorial"
    )

    val swipeAlpha by swipeTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(

            animation = keyframes {
                durationMillis = 800
            },

            repeatMode = RepeatMode.Restart
        ),
        label = "swipe_alpha_tutorial"
    )

    val tapAlpha by swipeTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(

            animation = keyframes {
                durationMillis = 800
            },

            repeatMode = RepeatMode.Restart
        ),
        label = "swipe_alpha_tutorial"
    )


    Box(
        modifier = modifier
            .size(72.dp),
        contentAlignment = Alignment.Center
    ) {

        // Without a colorFilter, the hand is drawn in the drawable's own colours.
        Image(
            painter = painterResource(
                R.drawable.ic_gesture_swipe
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
        )

        // Alpha follows swipeAlpha and scale follows swipeProgress. The two ramps are identical,
        // so the line fades in and grows in step.
        Image(
            painter = painterResource(
                R.drawable.ic_gesture_swipe_line
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(animateFloatAsState(swipeAlpha, label = "thumb_alpha").value)
                .scale(animateFloatAsState(swipeProgress, label = "thumb_scale").value),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
        )

        // The tap mark sits on top and fades in with tapAlpha at full size each cycle.
        Image(
            painter = painterResource(
                R.drawable.ic_gesture_tap
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(animateFloatAsState(tapAlpha, label = "thumb_alpha").value),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
        )

    }
}
