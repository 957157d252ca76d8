/*
 * Wraps one of three ExploreIdeasListViewModel actions as a no-argument Kotlin function that can
 * be handed to a UI element as a click handler; kind is fixed at construction and picks the action
 * on every invoke.
 */
package com.dormerix.app.ui.idea;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExploreIdeasActionLambda implements Function0 {
    // Selects which view model action runs
    public final int kind;
    public final ExploreIdeasListViewModel viewModel;

    public ExploreIdeasActionLambda(ExploreIdeasListViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * Kind 0 changes the vote and kind 1 moves to the previous item; any other value moves to the
     * next item. Each path returns Unit.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            {
                this.viewModel.onChangeVote();
                return Unit.INSTANCE;
            }
            case 1:
            {
                this.viewModel.onPreviousItem();
                return Unit.INSTANCE;
            }
            default: { this.viewModel.onNextItem();
                return Unit.INSTANCE;
            }
        }
    }
}
