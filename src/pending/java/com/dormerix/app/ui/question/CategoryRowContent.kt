package com.dormerix.app.ui.question

import com.dormerix.app.ui.dialog.PopupState
import com.dormerix.app.ui.question.model.ListCategory
import j1.b1_2

/**
 * Row content of the question navigation: one item per entry of [items].
 */
class CategoryRowContent(
    val items: List<*>,
    val selectedCategory: ListCategory,
    val selectedState: b1_2<*>,
    val languagePopupState: PopupState,
    val onCategorySelected: Function1<*, *>,
    val searchState: b1_2<*>
) : (j0.u) -> Unit {
    override fun invoke(lazyRow: j0.u) {
        val size = items.size
        val itemContent = `QuestionScreenKt$QuestionNavigation$5$2$1$1$1`(
            items,
            selectedCategory,
            selectedState,
            languagePopupState,
            onCategorySelected,
            searchState
        )
        // One row item per entry; selection and popup state are captured as passed, so a new
        // category needs a new instance.
        j0.u.a(lazyRow, size, null, r1.j_2(-1658092520, itemContent, true), 6)
    }
}
