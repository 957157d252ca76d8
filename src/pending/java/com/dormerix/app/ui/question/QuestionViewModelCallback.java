/*
 * Adapts one QuestionViewModel action to a no-argument callback, with kind choosing the action: 0
 * previous page, 1 next item, 2 next page, 3 change vote, 4 enter search, 5 leave search, 6 scroll
 * ends, 7 refresh, and any other value previous item.
 */
package com.dormerix.app.ui.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuestionViewModelCallback implements Function0 {
    /**
     * The view model is held by reference, so each invocation acts on the same view model
     * instance.
     */
    public final QuestionViewModel viewModel;

    public QuestionViewModelCallback(QuestionViewModel questionViewModel, int kind) {
        this.kind = kind;
        this.viewModel = questionViewModel;
    }

    // selects which view model action this callback runs
    public final int kind;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.onPreviousPage();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onNextItem();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onNextPage();
                return Unit.INSTANCE;
            case 3:
                this.viewModel.onChangeVote();
                return Unit.INSTANCE;
            case 4:
                this.viewModel.onEnterSearch();
                return Unit.INSTANCE;
            case 5:
                this.viewModel.onLeaveSearch();
                return Unit.INSTANCE;
            case 6:
                this.viewModel.onScrollEnds();
                return Unit.INSTANCE;
            case 7:
                this.viewModel.refresh();
                return Unit.INSTANCE;
            // Any kind outside 0 to 7, including negative values, falls through to here and moves
            // to the previous item; an unexpected kind still runs an action rather than failing.
            default:
                this.viewModel.onPreviousItem();
                return Unit.INSTANCE;
        }
    }
}
