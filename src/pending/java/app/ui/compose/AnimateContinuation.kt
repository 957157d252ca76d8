/*
 * Jumps the owner's animatable straight to the gesture's progress after passing it through
 * ProgressEasing. No animation runs between the old and new values.
 */
package app.ui.compose

import app.material.ProgressEasing
import app.navigation.GestureEvent
import kotlinx.coroutines.CoroutineScope

class AnimateContinuation(private val owner: StoryActions, private val state: GestureEvent, private val kind: Int) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        if (kind == 0) {
            val animatable = owner.animatable
            val value = state.progress
            val key = ProgressEasing.transform(value)
            // snapTo sets the value at once, so each gesture event fixes the position directly.
            animatable.snapTo(key)
        } else {
            val animatable = owner.animatable
            val value = state.progress
            val key = ProgressEasing.transform(value)
            animatable.snapTo(key)
        }
    }
}
