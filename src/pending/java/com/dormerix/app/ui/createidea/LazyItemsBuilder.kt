/*
 * Builds the rows of a Compose lazy list for one of four picker kinds. When invoked with a
 * LazyListScope, it adds values.size items, and their content is an item object built from the
 * full values list, the current selection and the change callback.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.foundation.lazy.LazyListScope
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.createidea.model.IdeaTypeface

/**
 * Adds one item per entry of [values] to a lazy list; [type] picks the item kind
 * (0 category, 1 photo, 2 filter, otherwise typeface).
 */
class LazyItemsBuilder(
    private val values: List<Any>,
    private val selectedValue: Any?,
    private val onTypeChanged: (Any?) -> Unit,
    private val type: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The order of the branches (0, 2, 1) has no effect, because only the type value picks the
        // item object.
        when (type) {
            0 -> {
                // The row count equals values.size, so an empty list adds no rows.
                scope.items(
                    count = values.size,
                    itemContent = CreateIdeaCategoryItem(
                        selectedValue = selectedValue as String?,
                        values = values,
                        onTypeChanged = onTypeChanged
                    )
                )
            }

            // The selectedValue cast allows null, but a non-null value of another type throws
            // ClassCastException when the builder runs.
            2 -> {
                scope.items(
                    count = values.size,
                    itemContent = FilterListItem(
                        selectedValue = selectedValue as IdeaFilter?,
                        values = values,
                        onTypeChanged = onTypeChanged
                    )
                )
            }

            1 -> {
                scope.items(
                    count = values.size,
                    itemContent = PhotoListItem(
                        selectedValue = selectedValue as PhotoModel?,
                        values = values,
                        onTypeChanged = onTypeChanged
                    )
                )
            }

            else -> {
                // Any type other than 0, 1 or 2, including a negative value, builds typeface rows.
                scope.items(
                    count = values.size,
                    itemContent = TypefaceListItem(
                        selectedValue = selectedValue as IdeaTypeface?,
                        values = values,
                        onTypeChanged = onTypeChanged
                    )
                )
            }
        }
    }
}
