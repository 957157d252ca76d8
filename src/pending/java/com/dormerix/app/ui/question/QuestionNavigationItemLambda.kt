/*
 * Renders the drawer entry at a given index of the categories list, marking it selected when its
 * class matches the current category's class. Picking an item reports the chosen category to the
 * callback, resets the question state to Clear and closes the popup, in that order.
 */
package com.dormerix.app.ui.question

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dormerix.app.ui.dialog.PopupState
import com.dormerix.app.ui.question.model.ListCategory

/**
 * Composable lambda for rendering each navigation item in the drawer.
 * 
 * This class encapsulates the rendering logic for each category item,
 * handling selection states and navigation callbacks.
 */
internal class QuestionNavigationItemLambda(
    private val categories: List<ListCategory>,
    private val currentCategory: ListCategory,
    private val questionState: MutableState<QuestionState>,
    private val popupState: PopupState,
    private val onCategorySelected: (ListCategory) -> Unit,
    private val expandedState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val category = categories[index]
        val isRandomOrRecent = category is ListCategory.Random || category is ListCategory.Recent
        // The collapsed flag is true only for Random or Recent entries while expandedState holds
        // true.
        val shouldShowExpanded = isRandomOrRecent && expandedState.value
        // Comparing classes rather than values means any two Categories entries count as selected
        // together, whatever their category fields hold.
        val isSelected = category::class == currentCategory::class
        
        QuestionCategoryItem(
            category = category,
            selected = isSelected,
            collapsed = shouldShowExpanded,
            onItemSelected = { selectedCategory ->
                onCategorySelected(selectedCategory)
                questionState.value = QuestionState.Clear
                popupState.close()
            }
        )
    }
}
