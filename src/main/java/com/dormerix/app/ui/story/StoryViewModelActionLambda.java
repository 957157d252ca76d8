/*
 * Adapts a StoryViewModel action into a Function0 callback, choosing the action from the integer
 * given at construction. Each invoke calls exactly one view model method and returns Unit. Only
 * the reference to the view model is stored, so the action runs on the caller's own instance.
 */
package com.dormerix.app.ui.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoryViewModelActionLambda implements Function0 {
    // selects which view model action this lambda runs
    public final int $r8$classId;
    public final StoryViewModel $viewModel;

    public StoryViewModelActionLambda(StoryViewModel storyViewModel, int i) {
        this.$r8$classId = i;
        this.$viewModel = storyViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mapping: 0, 4, 6 and 8 call onClickStartSide; 2 calls onScrollStarted; 3 calls
        // onScrollEnded. 1, 5, 7 and every value not listed, such as 9 or -1, call onClickEndSide.
        switch (this.$r8$classId) {
            case 0:
                this.$viewModel.onClickStartSide();
                return Unit.INSTANCE;
            case 1:
                this.$viewModel.onClickEndSide();
                return Unit.INSTANCE;
            case 2:
                this.$viewModel.onScrollStarted();
                return Unit.INSTANCE;
            case 3:
                this.$viewModel.onScrollEnded();
                return Unit.INSTANCE;
            case 4:
                this.$viewModel.onClickStartSide();
                return Unit.INSTANCE;
            case 5:
                this.$viewModel.onClickEndSide();
                return Unit.INSTANCE;
            case 6:
                this.$viewModel.onClickStartSide();
                return Unit.INSTANCE;
            case 7:
                this.$viewModel.onClickEndSide();
                return Unit.INSTANCE;
            case 8:
                this.$viewModel.onClickStartSide();
                return Unit.INSTANCE;
            default:
                this.$viewModel.onClickEndSide();
                return Unit.INSTANCE;
        }
    }
}
