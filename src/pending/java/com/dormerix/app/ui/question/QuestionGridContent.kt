/*
 * Supplies the content of a lazy grid: each invocation reads the current size of popularItems and
 * wraps the four captured values in a composable lambda, which goes with that count to the grid
 * scope.
 */
package com.dormerix.app.ui.question

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Grid content of the question bottom sheet: one item per entry of [popularItems].
 */
class QuestionGridContent(
    val popularItems: List<*>,
    val onQuestionSelect: Function1<*, *>,
    val gridState: qa.j_2,
    val topicsExpanded: MutableState<*>
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGrid: LazyGridScope) {
        val size = popularItems.size
        // gridState and topicsExpanded are not read here, only forwarded.
        val itemContent = `QuestionBottomSheetKt$QuestionBottomSheet$2$2$1$1$1`(
            popularItems,
            onQuestionSelect,
            gridState,
            topicsExpanded
        )
        LazyGridScope.q(lazyGrid, size, null, null, ComposableLambdaImpl(-591847269, itemContent, true), 14)
    }
}
