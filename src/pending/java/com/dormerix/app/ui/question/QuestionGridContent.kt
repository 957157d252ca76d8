package com.dormerix.app.ui.question

import j1.b1_2

/**
 * Grid content of the question bottom sheet: one item per entry of [popularItems].
 */
class QuestionGridContent(
    val popularItems: List<*>,
    val onQuestionSelect: Function1<*, *>,
    val gridState: qa.j_2,
    val topicsExpanded: b1_2<*>
) : (k0.g_2) -> Unit {
    override fun invoke(lazyGrid: k0.g_2) {
        val size = popularItems.size
        val itemContent = `QuestionBottomSheetKt$QuestionBottomSheet$2$2$1$1$1`(
            popularItems,
            onQuestionSelect,
            gridState,
            topicsExpanded
        )
        // The item count is read once per call, so the grid reflects the list size at composition;
        // an empty list yields no items.
        k0.g_2.q(lazyGrid, size, null, null, r1.j_2(-591847269, itemContent, true), 14)
    }
}
