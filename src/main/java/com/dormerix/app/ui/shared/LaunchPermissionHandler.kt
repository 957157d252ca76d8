/*
 * Callback that ignores the activity result it receives and starts a permission request through
 * the given launcher, whatever its kind.
 */
package com.dormerix.app.ui.shared

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

class LaunchPermissionHandler : (Any?) -> Any? {
    val kind: Int

    constructor(launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>, kind: Int) : super() {
        this.launcher = launcher
        this.kind = kind
    }

    val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>

    /**
     * Every kind launches the same camera permission request; the argument only has to be of type
     * ActivityResult.
     */
    override fun invoke(value: Any?): Any? {
        // The cast throws for any other type, and nothing from the result is read.
        value as ActivityResult
        when (kind) {
            0 -> {
                val list = permissions
                // The grant map comes back in the launcher's own result callback, not through this
                // return value.
                launcher.launch(list)
                return Unit
            }
            else -> {
                val list = permissions
                launcher.launch(list)
                return Unit
            }
        }
    }
}
