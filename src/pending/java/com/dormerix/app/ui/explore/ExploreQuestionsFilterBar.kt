/*
 * Composable lambda that shows ExploreFilters for the page's current filter. It passes
 * onFilterChange straight through and supplies a dismiss callback built as AnonymousFilterAction
 * with code 3 over the sheet and page states.
 */
package com.dormerix.app.ui.explore

import com.dormerix.app.repository.model.ExploreFilter
import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

private class ExploreQuestionsFilterBar(
    val pageState: ExplorePageState,
    val sheetState: FiltersBottomSheetState,
    val onFilterChange: Function1<ExploreFilter,
            Unit>,
): Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && (p1 as Composer).skipping) {
            p1.skipToGroupEnd()
        } else {
            val filter = pageState.filter
            val composerImpl = p1 as Composer
            composerImpl.startReplaceGroup(1228202119)
            // Uses or rather than || so both changedInstance checks always run. Each check reads
            // the next remembered slot, and skipping one would misalign every slot after it.
            val invalid = composerImpl.changedInstance(sheetState) or composerImpl.changedInstance(pageState)
            var action = composerImpl.rememberedValue()
            // The callback is rebuilt on first composition or when either state object is
            // replaced, and reused otherwise.
            if (invalid || action == Composer.Empty) {
                action = AnonymousFilterAction(3,
                    sheetState, pageState)
                composerImpl.updateRememberedValue(action)
            }
            val onDismiss = action as Function0<Unit>
            composerImpl.endReplaceGroup()
            ExploreFiltersKt.ExploreFilters(filter,
                onDismiss,
                onFilterChange, composerImpl, 0)
        }
    }
}
