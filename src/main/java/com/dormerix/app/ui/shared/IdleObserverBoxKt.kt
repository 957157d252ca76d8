/*
 * Wraps content in a Box that reports every raw pointer event to a callback without consuming it,
 * and adds a polling wait that fires once a timeout has elapsed.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import androidx.compose.ui.input.pointer.pointerInteropFilter

@Composable
fun IdleObserverBox(
    onEventDetected: () -> Unit,
    alignment: Alignment = Alignment.Center,
    content: @Composable (BoxScope.() -> Unit)? = null
) {
    // Returning false leaves each event unconsumed, so children still get touches, and moves as
    // well as presses trigger the callback.
    val gestureModifier = Modifier.pointerInteropFilter {
        onEventDetected()
        false
    }

    Box(
        modifier = gestureModifier,
        contentAlignment = alignment
    ) {
        content?.invoke(this)
    }
}

private suspend fun awaitIdleTimeout(
    onEventDetected: () -> Unit,
    idleTimeout: State<Number>,
    idleAt: Long
) {
    while (true) {
        val now = System.currentTimeMillis()
        // The timeout is re-read on every 250 ms poll, so with idleAt 1000 and a timeout of 5000
        // the callback fires on the first check at or after 6000.
        if (now - idleAt >= idleTimeout.value.toLong()) {
            onEventDetected()
            break
        }
        delay(250)
    }
}
