/*
 * Serves as a LazyColumn content lambda: when invoked with a LazyListScope it adds itemCount rows,
 * each drawn by one composable built from the view model, callback and state.
 */
package com.dormerix.app.ui.notifications

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

// Fills the LazyColumn with [itemCount] items.
class LazyColumnContentLambda(
    private val itemCount: Int,
    private val viewModel: NotificationsViewModel,
    private val callback: Function1<Any?, Any?>,
    private val state: State<*>
) : (LazyListScope) -> Unit {
        override fun invoke(scope: LazyListScope) {
            val count = itemCount
            // A new composable instance wrapping the three constructor values is made on every
            // invoke.
            val itemContent = composableLambdaInstance(573039252, block = `NotifficationsScreenKt$NotificationsScreen$6$1$2$1$1$1$1`(
                viewModel,
                callback,
                state
            ), tracked = true)
            // With a null key, rows are identified by position, so inserting a message shifts row
            // state down the list.
            scope.items(
                count = count,
                key = null,
                itemContent = itemContent
            )
        }
    }
