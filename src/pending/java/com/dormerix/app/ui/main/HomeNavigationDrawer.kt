package com.dormerix.app.ui.main

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

private val drawerWidth = 240.dp

/**
 * Runs [block] for each new value of [inputs], cancelling and awaiting the previous run first.
 * When a run completes, the whole scope is cancelled with [AnchoredDragFinishedSignal].
 */
private suspend fun <I> restartable(inputs: () -> I, block: suspend (I) -> Unit) {
    try {
        coroutineScope {
            var currentJob: Job? = null
            snapshotFlow(inputs).collect { value ->
                currentJob?.let {
                    it.cancel(AnchoredDragFinishedSignal())
                    // Awaiting the old run keeps two blocks from ever overlapping.
                    it.join()
                }
                // UNDISPATCHED runs block up to its first suspension before the next value is
                // collected.
                currentJob = launch(start = CoroutineStart.UNDISPATCHED) {
                    block(value)
                    // The collect never ends on its own, so cancelling the scope is how a finished
                    // run makes this function return.
                    this@coroutineScope.cancel(AnchoredDragFinishedSignal())
                }
            }
        }
    } catch (signal: AnchoredDragFinishedSignal) {
        // A finished run ends the restartable scope; nothing else to do.
    }
}
