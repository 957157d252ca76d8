package com.dormerix.app.ui.shared

import e.i_2
import g.a_2

class LaunchPermissionHandler : (Any?) -> Any? {
    val kind: Int

    constructor(launcher: i_2, kind: Int) : super() {
        this.launcher = launcher
        this.kind = kind
    }

    val launcher: i_2

    /**
     * Every kind launches the same camera permission request; the argument only has to be of type
     * a_2.
     */
    override fun invoke(value: Any?): Any? {
        value as a_2
        when (kind) {
            0 -> {
                val list = cameraPermissions
                launcher.a(list)
                return Unit
            }
            else -> {
                val list = cameraPermissions
                launcher.a(list)
                return Unit
            }
        }
    }
}
