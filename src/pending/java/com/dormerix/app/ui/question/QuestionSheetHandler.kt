/*
 * Dispatches a one-argument callback on variant: 0 treats target as the button list and value as a
 * grid scope, 1 sets value as the sheet content, and 2 clears a reference. Any other variant
 * passes target and value to the view model's subscription error handler and returns its result.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.ui.dialog.OptionsBottomSheetState
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Shared implementation of several bottom sheet callbacks; [variant] selects how [target] is used.
 */
@Suppress("UNCHECKED_CAST")
class QuestionSheetHandler(val target: Any?, val variant: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                val buttons = target as ArrayList<*>
                val lazyGrid = value as LazyGridScope
                val size = buttons.size
                val itemContent = `QuestionBottomSheetKt$QuestionBottomSheet$2$3$1$1`(buttons)
                LazyGridScope.q(lazyGrid, size, null, null, ComposableLambdaImpl(1610823829, itemContent, true), 14)
            }
            // value must be non-null here; a null throws NullPointerException before setContent
            // runs.
            1 -> (target as OptionsBottomSheetState).setContent(value!!)
            2 -> {
                (target as Ref.ObjectRef<Any?>).element = null
            }
            else -> return VoteViewModel.handleSubscriptionError(target as VoteViewModel, value as Throwable?)
        }
        return Unit
    }
}
