/*
 * Adapts a CreateQuestionsViewModel action to a no-argument Kotlin function. Kind 0 calls
 * createQuestion, any other kind calls endEditQuestion, and each call returns Unit.
 */
package com.dormerix.app.ui.createstory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateQuestionsActionLambda implements Function0 {
    public final int kind;
    public final CreateQuestionsViewModel viewModel;

    public CreateQuestionsActionLambda(CreateQuestionsViewModel createQuestionsViewModel, int i) {
        this.kind = i;
        this.viewModel = createQuestionsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind other than 0, negative values included, falls to the default branch.
        switch (this.kind) {
            case 0:
                this.viewModel.createQuestion();
                return Unit.INSTANCE;
            default:
                this.viewModel.endEditQuestion();
                return Unit.INSTANCE;
        }
    }
}
