/*
 * Supplies the content of a lazy row: each invocation reads the current size of items and wraps
 * all six captured values in a composable lambda that goes, with that count, to the row's scope.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.ui.dialog.PopupState
import com.dormerix.app.ui.question.model.ListCategory
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Row content of the question navigation: one item per entry of [items].
 */
class CategoryRowContent(
    val items: List<*>,
    val selectedCategory: ListCategory,
    val selectedState: MutableState<*>,
    val languagePopupState: PopupState,
    val onCategorySelected: Function1<*, *>,
    val searchState: MutableState<*>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val size = items.size
        // The item content receives the constructor values unchanged; this class itself reads only
        // items, and only for its size.
        val itemContent = `QuestionScreenKt$QuestionNavigation$5$2$1$1$1`(
            items,
            selectedCategory,
            selectedState,
            languagePopupState,
            onCategorySelected,
            searchState
        )
        LazyListScope.a(lazyRow, size, null, ComposableLambdaImpl(-1658092520, itemContent, true), 6)
    }
}
