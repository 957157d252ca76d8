package com.dormerix.app.ui.dialog

import com.dormerix.app.ui.ModerationViewModel

internal class UnblockAction(
    private val viewModel: ModerationViewModel,
    private val item: Any,
    private val callback: () -> Unit,
    private val variant: Int,
) : (Any) -> Unit {
    /**
     * The invoked argument and the variant are ignored; the item given at construction is what
     * gets unblocked.
     */
    override fun invoke(unused: Any) {
        viewModel.unblock(item, callback)
    }
}
