package com.dormerix.app.ui.shared

import android.content.Context
import e.i_2
import j1.b1_2

/**
 * Kind 0 picks video, anything else picks images; a refused permission sets the denied state
 * instead.
 */
class MediaPickerCallback(
    val context: Context,
    val videoLauncher: i_2,
    val imageLauncher: i_2,
    val deniedState: b1_2,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val hasDenied = value as Map<*, *>
        when (kind) {
            0 -> {
                if (hasDenied.containsValue(false)) {
                    deniedState.value = true
                } else if (checkAccess(context)) {
                    videoLauncher.a(c7.u.d(h.f_2.a))
                } else {
                    imageLauncher.a("video/*")
                }
                return Unit
            }

            else -> {
                if (hasDenied.containsValue(false)) {
                    deniedState.value = true
                } else if (checkAccess(context)) {
                    videoLauncher.a(c7.u.d(h.e_2.a))
                } else {
                    imageLauncher.a("image/*")
                }
                return Unit
            }
        }
    }
}
