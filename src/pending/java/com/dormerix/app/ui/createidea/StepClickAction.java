package com.dormerix.app.ui.createidea;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler for the create-idea step buttons.
 */
public final class StepClickAction implements Function0 {
    public final CreateIdeaViewModel viewModel;
    public final w5.o_2 navigator;
    // 0 handles "next", otherwise "previous"; the navigator goes back when the click is not handled
    public final int mode;

    public StepClickAction(CreateIdeaViewModel viewModel, w5.o_2 navigator, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // A false result from the view model means the step move was not done.
                if (!this.viewModel.onClickNext()) {
                    this.navigator.b();
                }
                return Unit.INSTANCE;
            default:
                if (!this.viewModel.onClickPrevious()) {
                    this.navigator.b();
                }
                return Unit.INSTANCE;
        }
    }
}
