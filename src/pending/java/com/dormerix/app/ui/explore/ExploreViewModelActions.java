/*
 * Forwards one of five voting or paging actions to an ExploreViewModel, chosen by variant, so a
 * single Function0 class can serve as each click handler.
 */
package com.dormerix.app.ui.explore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExploreViewModelActions implements Function0 {
    public final int variant;
    public final ExploreViewModel viewModel;

    public ExploreViewModelActions(ExploreViewModel exploreViewModel, int variant) {
        this.variant = variant;
        this.viewModel = exploreViewModel;
    }

    @Override
    public final Object invoke() {
        // Variant 0 calls onChangeVote, 1 onPreviousItem, 2 onPreviousPage and 3 onNextItem. Any
        // value outside 0 to 3, including negative ones, falls through to onNextPage.
        switch (variant) {
            case 0:
                ExploreViewModel exploreViewModel = viewModel;
                float spacing = ExploreScreenKt.spacing;
                exploreViewModel.onChangeVote();
                return Unit.INSTANCE;
            case 1:
                ExploreViewModel exploreViewModel2 = viewModel;
                float spacing2 = ExploreScreenKt.spacing;
                exploreViewModel2.onPreviousItem();
                return Unit.INSTANCE;
            case 2:
                ExploreViewModel exploreViewModel3 = viewModel;
                float spacing3 = ExploreScreenKt.spacing;
                exploreViewModel3.onPreviousPage();
                return Unit.INSTANCE;
            case 3:
                ExploreViewModel exploreViewModel4 = viewModel;
                float spacing4 = ExploreScreenKt.spacing;
                exploreViewModel4.onNextItem();
                return Unit.INSTANCE;
            default:
                ExploreViewModel exploreViewModel5 = viewModel;
                float spacing5 = ExploreScreenKt.spacing;
                exploreViewModel5.onNextPage();
                return Unit.INSTANCE;
        }
    }
}
