/*
 * Wraps an AnchoredDraggableState for a home drawer. It exposes the settled and target value, a
 * live offset, a progress fraction and a suspend animateTo that moves the offset to the chosen
 * anchor. The drag width is kept as Compose state and shared by progress and animateTo. A Saver
 * stores only the drawer value, so a rebuilt state gets a spring spec and the caller's
 * confirmation.
 */
package com.dormerix.app.ui.main

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.Density

@Stable
internal class HomeDrawerState(
    initialValue: HomeDrawerValue,
    density: Density? = null,
    animationSpec: AnimationSpec<Float> = spring(),
    confirmStateChange: (HomeDrawerValue) -> Boolean = { true }
) {
    // Both thresholds read the same DrawerDefaults constant, and confirmStateChange decides
    // whether a new value is accepted.
    internal val anchoredDraggableState: AnchoredDraggableState<HomeDrawerValue> = AnchoredDraggableState(
        initialValue = initialValue,
        animationSpec = animationSpec,
        confirmValueChange = confirmStateChange,
        positionalThreshold = { DrawerDefaults.dragThreshold },
        velocityThreshold = { DrawerDefaults.dragThreshold }
    )

    internal var density: Density? = density

    // Progress treats a zero width as no width and returns 0, which avoids dividing by zero.
    private val dragWidth = mutableFloatStateOf(0f)

    val value: HomeDrawerValue get() = anchoredDraggableState.value

    // While an animation runs, this reports where the drawer is heading; otherwise it reports the
    // current settled value.
    val targetValue: HomeDrawerValue get() = if (anchoredDraggableState.isAnimationRunning) {
        anchoredDraggableState.targetValue
    } else {
        anchoredDraggableState.currentValue
    }

    // Open always gives 1. Otherwise the result is -0.7 times the offset divided by dragWidth, so
    // an offset of -200 with a width of 400 gives 0.35.
    val progress: Float
        get () =
            if (isHomeOpen) 1f else if (dragWidth.floatValue != 0f) ((-0.7f
    * anchoredDraggableState.requireOffset())) / dragWidth.floatValue else 0f

    val isHomeOpen: Boolean
        get() = value == HomeDrawerValue.Open

    // Reads the offset from the draggable state on every access instead of caching it.
    val offset: State<Float> = object : State<Float> {
        override val value: Float
            get() = anchoredDraggableState.requireOffset()
    }

    internal suspend fun animateTo(
        targetValue: HomeDrawerValue,
        animationSpec: AnimationSpec<Float>,
    ) {
        // The target offset is derived from latestTarget on each run. Every animation frame's
        // value and velocity are passed on to dragTo.
        anchoredDraggableState.anchoredDrag(targetValue = targetValue) { _, latestTarget ->
            // The open position lies at the negative drag width, the closed one at zero
            val targetOffset = if (latestTarget == HomeDrawerValue.Open) -dragWidth.floatValue else 0f
            animate(
                initialValue = anchoredDraggableState.requireOffset(),
                targetValue = targetOffset,
                animationSpec = animationSpec
            ) { value, velocity ->
                dragTo(value, velocity)
            }
        }
    }

    companion object {

        /**
         * Only the drawer value is saved. The animation spec and confirmation come from the caller
         * when the state is restored, and density is not restored.
         */
        fun Saver(
            animationSpec: AnimationSpec<Float>,
            confirmStateChange: (HomeDrawerValue) -> Boolean
        ): Saver<HomeDrawerState, HomeDrawerValue> = Saver(
            save = { it.value },
            restore = {
                HomeDrawerState(
                    initialValue = it,
                    animationSpec = animationSpec,
                    confirmStateChange = confirmStateChange
                )
            }
        )
    }
}

/**
 * A single shared lambda gives the saver and the initial state the same confirmation, which
 * accepts every change.
 */
private val confirmStateChange: (HomeDrawerValue) -> Boolean = { true }

@Composable
internal fun rememberHomeDrawerState(
    initialValue: HomeDrawerValue,
): HomeDrawerState {
    // The initializer runs only when nothing was saved; after a restore, the saved value replaces
    // initialValue.
    return rememberSaveable(
        saver = HomeDrawerState.Saver(
            animationSpec = spring(),
            confirmStateChange = confirmStateChange
        )
    ) {
        HomeDrawerState(
            initialValue = initialValue,
            animationSpec = spring(),
            confirmStateChange = confirmStateChange
        )
    }
}
