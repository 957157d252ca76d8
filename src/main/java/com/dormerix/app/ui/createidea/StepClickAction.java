/*
 * A no-argument callback that forwards a next or previous click to the view model and pops the
 * navigation back stack when the view model returns false, returning Unit either way.
 */
package com.dormerix.app.ui.createidea;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;

public final class StepClickAction implements Function0 {
    public final CreateIdeaViewModel viewModel;
    public final NavController navigator;
    // 0 handles "next", otherwise "previous"; the navigator goes back when the click is not handled
    public final int mode;

    public StepClickAction(CreateIdeaViewModel viewModel, NavController navigator, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The view-model call always runs; popBackStack follows only when it returns
                // false.
                if (!this.viewModel.onClickNext()) {
                    this.navigator.popBackStack();
                }
                return Unit.INSTANCE;
            default:
                if (!this.viewModel.onClickPrevious()) {
                    this.navigator.popBackStack();
                }
                return Unit.INSTANCE;
        }
    }
}
