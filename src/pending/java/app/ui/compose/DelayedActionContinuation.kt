/*
 * Picks one of three suspend jobs by kind and runs it. The jobs are a time-limited wait followed
 * by a dismissal, setting a draggable target and then collecting its changes, or running an action
 * through a ConnectionManager. The untyped fields are cast to whatever type each branch needs.
 */
package app.ui.compose

import androidx.compose.foundation.MutatePriority
import app.db.ConnectionManager
import app.functions.StateCallback
import app.internal.collectChanges
import app.material.StateReader
import app.room.ExecutionMode
import app.room.TargetCollector
import app.room.TimeoutBlock
import app.sheet.DraggableState
import app.state.PendingState
import kotlinx.coroutines.withTimeout

class DelayedActionContinuation(private val owner: Any, private val dependency: Any, private val action: Any, private val kind: Int) {
    /**
     * Fixes kind at 2, so the action is handed to execute and its result returned.
     */
    constructor(owner: ConnectionManager, dependency: ExecutionMode, action: suspend (Any?) -> Any?) : this(owner, dependency, action, 2)

    suspend fun invokeSuspend(): Any? {
        if (kind == 0) {
            val state = action as MutatePriority
            val repository = dependency as PendingState
            val owner = owner as DismissibleState
            try {
                // withTimeout cancels the block after 1500 ms by throwing, and the finally clause
                // still runs.
                withTimeout(1500L, TimeoutBlock(repository, null, 9))
            } finally {
                // Dismissal happens whether the block ends, times out or fails, except under
                // PreventUserInput.
                if (state != MutatePriority.PreventUserInput) {
                    owner.dismiss()
                }
            }
        } else if (kind == 1) {
            val owner = owner as DraggableState
            owner.setTarget(dependency)
            val block = StateReader(owner, 4)
            collectChanges(block, TargetCollector(action as StateCallback, owner, null, 24))
        } else {
            return (owner as ConnectionManager).execute(dependency as ExecutionMode, action as suspend (Any?) -> Any?)
        }
        return Unit
    }
}
