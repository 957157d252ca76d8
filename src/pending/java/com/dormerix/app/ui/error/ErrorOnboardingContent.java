/*
 * Keeps a view model and composable content together, so that either WithErrorManagement or
 * WithOnboarding can be run again with the same pair.
 */
package com.dormerix.app.ui.error;

import com.dormerix.app.ui.core.DormerixViewModel;
import com.dormerix.app.ui.onboarding.WithOnboardingKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

public final class ErrorOnboardingContent implements Function2 {
    public final int variant;
    public final DormerixViewModel viewModel;
    public final ComposableLambda onDone;

    /**
     * The changed parameter is not kept; invoke sends the fixed value 49 through
     * updateChangedFlags in both branches.
     */
    public ErrorOnboardingContent(DormerixViewModel dormerixViewModel, ComposableLambda content, int changed, int variant) {
        this.variant = variant;
        this.viewModel = dormerixViewModel;
        this.onDone = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Variant 0 wraps the content in WithErrorManagement and any other value wraps it in
        // WithOnboarding. Both receive the same view model and content lambda.
        switch (variant) {
            case 0:
                WithErrorManagementKt.WithErrorManagement(viewModel, onDone, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                WithOnboardingKt.WithOnboarding(viewModel, onDone, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
