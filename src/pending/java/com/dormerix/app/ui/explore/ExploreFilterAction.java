/*
 * Builds a changed copy of a fixed ExploreFilter and hands it to a listener without storing it.
 * Variant 0 calls copy with null arguments and 6. Any other variant passes IdeasAndVotes as the
 * content filter with 5.
 */
package com.dormerix.app.ui.explore;

import com.dormerix.app.repository.model.ExploreContentFilter;
import com.dormerix.app.repository.model.ExploreFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExploreFilterAction implements Function0 {
    public final int variant;
    public final Function1 onFilter;
    public final ExploreFilter filter;

    public ExploreFilterAction(Function1 function1, ExploreFilter exploreFilter, int variant) {
        this.variant = variant;
        this.onFilter = function1;
        this.filter = exploreFilter;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // The filter field is never replaced, so each invoke starts again from the same
                // original filter.
                ExploreFilter filter = ExploreFilter.copy(this.filter, null, null, 6);
                onFilter.invoke(filter);
                return Unit.INSTANCE;
            default:
                ExploreContentFilter filter2 = ExploreContentFilter.IdeasAndVotes;
                ExploreFilter filter3 = ExploreFilter.copy(this.filter, null, filter2, 5);
                onFilter.invoke(filter3);
                return Unit.INSTANCE;
        }
    }
}
