/*
 * Holds the offsets and flags for two drawers, one sliding in from each side, and moves them on a
 * main-thread coroutine scope. Show and hide calls animate an offset but set the open flag at
 * once, and drag calls snap the offset by each delta, clamped between the closed and open
 * positions. onDrag picks which drawer a gesture moves, and only the left open flag survives
 * saving.
 */
package com.dormerix.app.ui.main

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.saveable.Saver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DoubleDrawerState {
    var scope = CoroutineScope(Dispatchers.Main)
    var drawerWidth = 0f
    /**
     * Starts far left of the screen; show and hide use -drawerWidth as the closed position, and
     * the right drawer mirrors this with +drawerWidth.
     */
    val leftOffset = Animatable(-5000f)
    var leftClosedOffset = 0f
    var leftOpenOffset = ZERO_OFFSET.toFloat()
    var isLeftOpen = false
    var leftEnabled = true

    val rightOffset = Animatable(5000f)
    var rightOpenOffset = ZERO_OFFSET.toFloat()
    var isRightOpen = false
    var rightEnabled = true

    var leftDragStart: Float = 0f
    var rightDragStart: Float = 0f

    var isLeftDragging = false
    var isRightDragging = false

    var dragSlop = 0f
    val edgeSwipeWidth = 25f

    fun showLeft() {
        if (!leftEnabled) return
        scope.launch {
            // Snapping the right drawer shut first keeps both drawers from being open together.
            rightOffset.snapTo(drawerWidth)
            leftOffset.animateTo(leftOpenOffset)
        }
        // Set at once, even while an earlier animation still runs: the launched one replaces it.
        isLeftOpen = true
    }

    fun showRight() {
        if (!rightEnabled) return
        scope.launch {
            leftOffset.snapTo(-drawerWidth)
            rightOffset.animateTo(rightOpenOffset)
        }
        isRightOpen = true
    }

    fun hideLeft() {
        scope.launch {
            leftOffset.animateTo(-drawerWidth)
        }
        isLeftOpen = false
    }

    fun hideRight() {
        scope.launch {
            rightOffset.animateTo(drawerWidth)
        }
        isRightOpen = false
    }

    fun onDragLeft(delta: Float) {
        if (!leftEnabled) return

        // Going past the open position clamps the offset and marks the drawer open; e.g. with
        // drawerWidth 300 and an open offset of 0, a value of -10 plus a delta of 20 gives 10, so
        // it snaps to 0.
        if (leftOffset.value + delta > leftOpenOffset) {
            scope.launch {
                leftOffset.snapTo(leftOpenOffset)
            }
            isLeftOpen = true
            return
        }

        // Below -drawerWidth the drawer is clamped shut; between the two limits it follows the
        // finger and isLeftOpen keeps its old value.
        if (leftOffset.value + delta < -drawerWidth) {
            scope.launch {
                leftOffset.snapTo(-drawerWidth)
            }
            isLeftOpen = false
            return
        }
        scope.launch {
            leftOffset.snapTo(leftOffset.value + delta)
        }
    }

    fun onDragRight(delta: Float) {
        if (!rightEnabled) return

        // Uses <=, so landing exactly on the open offset also marks the right drawer open.
        if (rightOffset.value + delta <= rightOpenOffset) {
            scope.launch {
                rightOffset.snapTo(rightOpenOffset)
            }
            isRightOpen = true
            return
        }

        // Past drawerWidth the right drawer is clamped shut.
        if (rightOffset.value + delta > drawerWidth) {
            scope.launch {
                rightOffset.snapTo(drawerWidth)
            }
            isRightOpen = false
            return
        }

        scope.launch {
            rightOffset.snapTo(rightOffset.value + delta)
        }
    }

    /**
     * A drag moves the right drawer while it is open or being dragged, or when it starts leftwards
     * with the left drawer closed; otherwise the left drawer.
     */
    fun onDrag(delta: Float) {
        // Sums every delta of the gesture, whichever drawer it moves.
        dragSlop += delta
        if (isRightOpen || isRightDragging || (!isLeftOpen && !isLeftDragging && delta < 0)) {
            isRightDragging = true
            onDragRight(delta)
        } else {
            isLeftDragging = true
            onDragLeft(delta)
        }
    }

    fun onDragEnd() {
        // Decides the final position once the finger lifts; this state passes itself in.
        DoubleDrawerSettleAction(this, 2).invoke()
    }

    fun closeDrawers() {
        hideLeft()
        hideRight()
    }

    companion object {
        /**
         * Only isLeftOpen is kept; a restored state reopens or closes the left drawer through the
         * normal show and hide calls, and isRightOpen starts false.
         */
        val Saver: Saver<DoubleDrawerState, Boolean> = Saver(
            save = { it.isLeftOpen },
            restore = { isLeftOpen ->
                DoubleDrawerState().apply {
                    if (isLeftOpen) showLeft()
                    else hideLeft()
                }
            }
        )

        private const val ZERO_OFFSET = 0
    }
}
