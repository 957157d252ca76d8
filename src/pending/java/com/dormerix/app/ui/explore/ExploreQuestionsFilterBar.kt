package com.dormerix.app.ui.explore

import com.dormerix.app.repository.model.ExploreFilter
import j1.m_2
import j1.n_2
import j1.s_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

private class ExploreQuestionsFilterBar(
    val pageState: ExplorePageState,
    val sheetState: FiltersBottomSheetState,
    val onFilterChange: Function1<ExploreFilter,
            Unit>,
): Function2<n_2, Int, Unit> {
    override fun invoke(p1: n_2, p2: Int) {
        if ((p2 and 3) == 2 && (p1 as s_2).z()) {
            p1.Q()
        } else {
            val filter = pageState.filter
            val composerImpl = p1 as s_2
            composerImpl.W(1228202119)
            // Uses a non-short-circuit or, so both h calls always run. Each call has to record its
            // slot.
            val invalid = composerImpl.h(sheetState) or composerImpl.h(pageState)
            var action = composerImpl.K()
            // The dismiss action is rebuilt only when the sheet state or page state changes, or on
            // first composition.
            if (invalid || action == m_2.a) {
                action = AnonymousFilterAction(3,
                    sheetState, pageState)
                composerImpl.h0(action)
            }
            val onDismiss = action as Function0<Unit>
            composerImpl.p(false)
            ExploreFiltersKt.ExploreFilters(filter,
                onDismiss,
                onFilterChange, composerImpl, 0)
        }
    }
}
