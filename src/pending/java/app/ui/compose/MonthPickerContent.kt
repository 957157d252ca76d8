/*
 * Composes a year picker followed by a divider inside a Column whose semantics come from a
 * localized label. The picker receives its modifier, the selection timestamp, the range and
 * styling. It also gets a selection action built from the coroutine scope, state flag, list state
 * and calendar month.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.ui.compose.StatsCallbacks
import app.lazylist.CommentThreadState
import app.material.CalendarMonth
import app.material.PickerTypography
import app.material.localizedString
import com.dormerix.app.ui.createidea.ComposableLambdaContent
import kotlinx.coroutines.CoroutineScope
import kotlin.ranges.IntRange

class MonthPickerContent(private val timestamp: Long, private val state: MutableState<Boolean>, private val scope: CoroutineScope, private val repository: CommentThreadState, private val range: IntRange, private val yearMonth: CalendarMonth, private val colors: PickerColors, private val typography: PickerTypography, private val dimens: PickerDimens) {
    @Composable
    operator fun invoke() {
        val label = localizedString(2131886417)
        // Keyed on label, so the semantics callbacks are rebuilt only when the localized text
        // changes.
        val callbacks = remember(label) { StatsCallbacks(label, 4) }
        // The height is seven year cells minus one divider thickness, and requiredHeight keeps it
        // regardless of the parent's constraints.
        val modifier = Modifier.requiredHeight(YearCellSize * 7 - DividerThickness).padding(horizontal = YearPickerPadding)
        Column(modifier = Modifier.semantics(mergeDescendants = false, properties = callbacks)) {
            // Remembered against all five inputs, so the action is recreated whenever any of them
            // changes.
            val action = remember(state, scope, repository, range, yearMonth) { ComposableLambdaContent(scope, state, repository, range, yearMonth, 9) }
            YearPicker(modifier, timestamp, action, colors, typography, range, dimens)
            Divider(start = dimens.dividerStart)
        }
    }
}
