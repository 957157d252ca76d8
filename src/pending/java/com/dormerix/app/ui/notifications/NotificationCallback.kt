/*
 * Packs several unrelated one-argument callbacks into one function object; the kind given at
 * construction picks the branch that runs on every call. Some branches cast their argument to the
 * type they expect and throw on anything else. Others ignore it and return a fixed value.
 */
package com.dormerix.app.ui.notifications

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.navigation.PopUpToBuilder
import com.dormerix.app.ui.photo.SearchPhotoState
import com.dormerix.app.ui.question.`ComposableSingletons$QuestionCellKt`

// Small callbacks shared by several screens; [kind] selects the one that runs.
class NotificationCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Makes the pop-up-to target itself popped too; arg must be a PopUpToBuilder.
            5 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }
            8 -> {
                // Restores a SearchPhotoState saved as a two-element list
                val list = arg as List<*>
                // A non-Boolean first element throws; a non-String second element gives null text.
                val flag = list[0] as Boolean
                val text = list[1] as? String
                SearchPhotoState(flag, text)
            }
            // Returns a span of three grid columns whatever arg is; kind 23 gives two.
            20 -> GridItemSpan(3)
            23 -> GridItemSpan(2)
            24 -> "profile_stories"
            26 -> {
                // Adds three fixed items in this order.
                val scope = arg as LazyListScope
                scope.item(content = `ComposableSingletons$QuestionCellKt`.`lambda-1`)
                scope.item(content = `ComposableSingletons$QuestionCellKt`.`lambda-2`)
                scope.item(content = `ComposableSingletons$QuestionCellKt`.`lambda-3`)
                Unit
            }
            // All other variants are no-op callbacks
            else -> Unit
        }
    }
}
