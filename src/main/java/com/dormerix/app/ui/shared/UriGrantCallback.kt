/*
 * Callback for a boolean launcher result. On success it passes the URI held in the given state to
 * onUri. Both kinds behave the same.
 */
package com.dormerix.app.ui.shared

import android.net.Uri
import androidx.compose.runtime.MutableState

class UriGrantCallback(val onUri: (Uri) -> Unit, val uriState: MutableState<Uri?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val success = value as Boolean
        when (kind) {
            0 -> {
                // Nothing happens on failure or when no URI was stored before the launch.
                if (success) {
                    if (uriState.value as Uri? != null) {
                        onUri(uriState.value as Uri)
                    }
                }
                return Unit
            }

            else -> {
                if (success) {
                    if (uriState.value as Uri? != null) {
                        onUri(uriState.value as Uri)
                    }
                }
                return Unit
            }
        }
    }
}
