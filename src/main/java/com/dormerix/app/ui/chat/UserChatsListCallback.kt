/*
 * Wraps a UserChatsListViewModel as a one-argument function. Kind 0 ignores the argument and calls
 * load; every other kind hands the argument, cast to Throwable, to clearFlowJob and returns that
 * result.
 */
package com.dormerix.app.ui.chat

class UserChatsListCallback(
    val viewModel: UserChatsListViewModel,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                viewModel.load()
                return Unit
            }
            else -> {
                // The cast throws ClassCastException if a non-Throwable arrives here.
                val input = param as Throwable
                return UserChatsListViewModel.clearFlowJob(viewModel, input)
            }
        }
    }
}
