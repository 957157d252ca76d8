/*
 * Runs a prefix action on a stored value, then asks ModerationViewModel to block, unblock or
 * report the value passed in, chosen by mode. The type of callback depends on mode: a one-argument
 * function for block and unblock, and a Context for report.
 */
package com.dormerix.app.ui.dialog

import android.content.Context
import com.dormerix.app.ui.ModerationViewModel

class ModerationAction(
    private val prefixAction: (Any?) -> Unit,
    private val value: Any?,
    private val viewModel: ModerationViewModel,
    private val callback: Any,
    private val mode: Int,
) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(moderationValue: Any) {
        // Mode 0 blocks, mode 1 unblocks, any other mode reports
        when (mode) {
            0 -> {
                // The cast comes before prefixAction, so a callback of the wrong type for the mode
                // throws ClassCastException and nothing runs.
                val logic = callback as (Any?) -> Unit
                prefixAction(value)
                viewModel.block(moderationValue, DialogActionRunner(3, moderationValue, logic) as () -> Unit)
            }
            1 -> {
                val logic = callback as (Any?) -> Unit
                prefixAction(value)
                viewModel.unblock(moderationValue, DialogActionRunner(4, moderationValue, logic) as () -> Unit)
            }
            else -> {
                val logic = callback as Context
                prefixAction(value)
                viewModel.report(
                    moderationValue,
                    ContextAction(logic),
                    ContextAction(logic)
                )
            }
        }
    }
}
