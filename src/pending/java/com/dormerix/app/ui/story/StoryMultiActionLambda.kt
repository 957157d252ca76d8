/*
 * Bundles three unrelated one-argument actions into one function object, and caseId picks which
 * one runs. The caller must pair each caseId with the matching target and argument types, or the
 * casts fail at run time.
 */
package com.dormerix.app.ui.story

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Ref

// caseId selects which of the shared actions runs on the captured target
class StoryMultiActionLambda(
    private val target: Any,
    private val caseId: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                val items = target as ArrayList<*>
                val scope = value as LazyGridScope
                // Adds one StoryBottomSheetButtons cell per list entry, and each cell receives the
                // whole list.
                scope.items(items.size) { index ->
                    StoryBottomSheetButtons(buttons = items)
                }
            }
            1 -> {
                val ref = target as Ref.ObjectRef<Any?>
                val coordinates = value as LayoutCoordinates
                // The measured size is written into the shared reference so its holder can read it
                // after layout.
                ref.element = coordinates.size
            }
            else -> {
                // Every caseId other than 0 or 1 lands here.
                val viewModel = target as StoryViewModel
                viewModel.setPreferredLanguage(value as String)
            }
        }
    }
}
