/*
 * Sets the content of an options bottom sheet from the value passed in, cast according to the
 * variant fixed at construction.
 */
package com.dormerix.app.ui.story

import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.dialog.OptionsBottomSheetState

class SheetStateForwarder(@JvmField val sheetState: OptionsBottomSheetState, @JvmField val variant: Int) : (Any) -> Any {
    override fun invoke(result: Any): Any {
        when (variant) {
            0 -> {
                val content: Any = result as Any
                sheetState.setContent(content)
                return Unit
            }
            else -> {
                // Variant 0 accepts any non-null value, while every other variant requires a
                // QuestionModel and throws ClassCastException for anything else.
                val feedItem: QuestionModel = result as QuestionModel
                sheetState.setContent(feedItem)
                return Unit
            }
        }
    }
}
