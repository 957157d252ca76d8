/*
 * Throttles a button: while enabled is true, a click stores the current time in timer and runs
 * onClick at once. While it is false, onDelayed runs only once a full second has passed since that
 * stored time, waiting inside scope if needed.
 */
package com.dormerix.app.ui.idea

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun LanguageButtonAction(
    timer: MutableLongState,
    onClick: () -> Unit,
    scope: CoroutineScope,
    onDelayed: () -> Unit,
    enabled: MutableState<Boolean>
) {
    if (enabled.value) {
        timer.longValue = System.currentTimeMillis()
        // Execute click event
        onClick()
    } else {
        // Run the delayed action no sooner than one second after the last click
        val time = System.currentTimeMillis() - timer.longValue
        // The remaining wait is one second minus the time since the last enabled click. For
        // example, a click 300 ms ago gives 700, so onDelayed runs after 700 ms. A click 1500 ms
        // ago gives -500, so it runs right away.
        val delayTime = 1000 - time
        if (delayTime > 0) {
            scope.launch {
                delay(delayTime)
                onDelayed()
            }
        } else onDelayed()
    }
}
