/*
 * Wraps one of three CreateStoryViewModel actions as a no-argument Kotlin function chosen by kind:
 * 0 goes back, 1 skips the cover image, and any other value skips the paragraph.
 */
package com.dormerix.app.ui.createstory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateStoryActionLambda implements Function0 {
    public final int kind;
    public final CreateStoryViewModel viewModel;

    public CreateStoryActionLambda(CreateStoryViewModel createStoryViewModel, int i) {
        this.kind = i;
        this.viewModel = createStoryViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind is fixed at construction, so each instance always triggers the same action.
        switch (this.kind) {
            case 0:
                this.viewModel.didClickBack();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.didClickSkipCoverImage();
                return Unit.INSTANCE;
            default:
                this.viewModel.didSkipParagraph();
                return Unit.INSTANCE;
        }
    }
}
