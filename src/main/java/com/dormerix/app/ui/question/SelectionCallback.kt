package com.dormerix.app.ui.question

import com.dormerix.app.ui.dialog.SelectItemPopupItem
import com.dormerix.app.ui.question.model.ListCategory

/**
 * Forwards a selection to [onSelected]; variant 1 wraps the selected popup item in a category.
 */
class SelectionCallback(val onSelected: (Any?) -> Any?, val variant: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            // Values of the wrong type throw ClassCastException before onSelected is called.
            0 -> onSelected(value as Int)
            // Only the item's id is forwarded, wrapped as a Categories selection.
            1 -> onSelected(ListCategory.Categories((value as SelectItemPopupItem).id))
            else -> onSelected(value as String)
        }
    }
}
