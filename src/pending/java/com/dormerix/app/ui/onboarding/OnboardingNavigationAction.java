/*
 * Binds an OnboardingViewModel to a classId so that a no-argument callback moves the onboarding
 * flow: some ids advance to the next step, and the rest jump straight to a fixed step.
 */
package com.dormerix.app.ui.onboarding;

import com.dormerix.app.ui.core.OnboardingStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingNavigationAction implements Function0 {
    public final int classId;
    public final OnboardingViewModel viewModel;

    public OnboardingNavigationAction(OnboardingViewModel onboardingViewModel, int classId) {
        this.classId = classId;
        this.viewModel = onboardingViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0, 5, 8 and every id without a case call nextStep; 1 to 4 go to Landing, 6 to
        // JoinByCode, 7 to Welcome and 9 to Scanner. Giving a new id its own case takes it out of
        // the nextStep default.
        switch (this.classId) {
            case 0:
                this.viewModel.nextStep();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.goto_(OnboardingStep.Landing);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.goto_(OnboardingStep.Landing);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.goto_(OnboardingStep.Landing);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.goto_(OnboardingStep.Landing);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.nextStep();
                return Unit.INSTANCE;
            case 6:
                this.viewModel.goto_(OnboardingStep.JoinByCode);
                return Unit.INSTANCE;
            case 7:
                this.viewModel.goto_(OnboardingStep.Welcome);
                return Unit.INSTANCE;
            case 8:
                this.viewModel.nextStep();
                return Unit.INSTANCE;
            case 9:
                this.viewModel.goto_(OnboardingStep.Scanner);
                return Unit.INSTANCE;
            default:
                this.viewModel.nextStep();
                return Unit.INSTANCE;
        }
    }
}
