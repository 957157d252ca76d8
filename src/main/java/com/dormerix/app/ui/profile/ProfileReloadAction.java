/*
 * Each call runs one of four ProfileViewModel reload methods, chosen by kind.
 */
package com.dormerix.app.ui.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileReloadAction implements Function0 {

    public final int kind;

    public final ProfileViewModel viewModel;

    public ProfileReloadAction(ProfileViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 reloads stories, 1 similarities and 2 progress. Any other value, negative ones
        // included, falls through to reloadIdeas.
        switch (this.kind) {
            case 0:
                this.viewModel.reloadStories();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.reloadSimilarities();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.reloadProgress();
                return Unit.INSTANCE;
            default:
                this.viewModel.reloadIdeas();
                return Unit.INSTANCE;
        }
    }
}
