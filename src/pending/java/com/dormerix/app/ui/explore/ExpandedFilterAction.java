/*
 * Applies a choice from an expanded explore filter menu: it updates the shared filter state,
 * notifies a listener and closes the menu, with variant choosing which change is made.
 */
package com.dormerix.app.ui.explore;

import com.dormerix.app.repository.model.ExploreContentFilter;
import com.dormerix.app.repository.model.ExploreFilter;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExpandedFilterAction implements Function0 {
    public final int variant;
    public final Function1 onFilter;
    public final MutableState filterState;
    public final MutableState expandedState;

    public ExpandedFilterAction(Function1 function1, MutableState filterIdeasAndVotesMutableState, MutableState closeExpandedMutableState, int variant) {
        this.variant = variant;
        this.onFilter = function1;
        this.filterState = filterIdeasAndVotesMutableState;
        this.expandedState = closeExpandedMutableState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                MutableState filterMutableState = filterState;
                // Variant 0 stores a copy built with null arguments and the number 6, while the
                // other branch passes IdeasAndVotes and 5.
                filterMutableState.setValue(ExploreFilter.copy((ExploreFilter) filterMutableState.getValue(), null, null, 6));
                ExploreFilter exploreFilter = (ExploreFilter) filterMutableState.getValue();
                // The listener receives the value read back from state after the write, so it sees
                // exactly what the UI state now holds.
                onFilter.invoke(exploreFilter);
                // The menu is collapsed last in both branches, after the listener has already run.
                expandedState.setValue(ExpendedExploreFilter.None);
                return Unit.INSTANCE;
            default:
                MutableState filterMutableState2 = filterState;
                filterMutableState2.setValue(ExploreFilter.copy((ExploreFilter) filterMutableState2.getValue(), null, ExploreContentFilter.IdeasAndVotes, 5));
                ExploreFilter exploreFilter2 = (ExploreFilter) filterMutableState2.getValue();
                onFilter.invoke(exploreFilter2);
                expandedState.setValue(ExpendedExploreFilter.None);
                return Unit.INSTANCE;
        }
    }
}
