/*
 * One-argument callback into ExploreIdeasListViewModel selected by kind: kind 0 reports a centered
 * page number, kind 1 a load failure, and any other kind a retry failure.
 */
package com.dormerix.app.ui.idea;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExploreIdeasPageCallback implements Function1 {
    // Selects which view model callback runs
    public final int kind;
    public final ExploreIdeasListViewModel viewModel;

    public ExploreIdeasPageCallback(ExploreIdeasListViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (this.kind) {
            case 0:
            { int page = (Integer) arg0;
                 this.viewModel.onPageCentered(page);
                return Unit.INSTANCE;
            }
            // The failure cases return whatever the static view model helpers return, not Unit,
            // and cast the argument to Throwable.
            case 1:
                return ExploreIdeasListViewModel.onLoadFailed(this.viewModel, (Throwable) arg0);
            default:
                return ExploreIdeasListViewModel.onRetryFailed(this.viewModel, (Throwable) arg0);
        }
    }
}
