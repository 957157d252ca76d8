/*
 * Wraps a no-argument action so it can serve as a touch filter with kind 0 or as an
 * activity-result callback with other kinds. In each case it runs the action.
 */
package com.dormerix.app.ui.shared

import android.view.MotionEvent
import androidx.activity.result.ActivityResult

class TouchLambda : (Any?) -> Any? {
    val kind: Int
    val onTouch: () -> Unit

    constructor(kind: Int, onTouch: () -> Unit) : super() {
        this.onTouch = onTouch
        this.kind = kind
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val motionEvent = value as MotionEvent
                // Down, move and up events all count as a touch.
                if (motionEvent.action == 0 || motionEvent.action == 2 || motionEvent.action == 1) {
                    onTouch()
                }
                // Returning false reports the event as not consumed, so it still reaches other
                // handlers.
                return false
            }
            1 -> {
                val result = value as ActivityResult
                val list = imagePermissions
                // The action runs whatever the result code or data of the activity result.
                onTouch()
                return Unit
            }
            else -> {
                val result = value as ActivityResult
                val list = imagePermissions
                onTouch()
                return Unit
            }
        }
    }
}
