/*
 * Pairs a VoteViewModel with a QuestionViewModel in a no-argument callback. Kind 0 validates
 * voting against the question view model; any other kind cancels voting and then reports to the
 * question view model that scrolling has started.
 */
package com.dormerix.app.ui.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PosterImageUpdateScope implements Function0 {
    // selects which of the bundled actions this callback runs
    public final int kind;
    public final VoteViewModel model;
    public final QuestionViewModel questionViewModel;

    public PosterImageUpdateScope(VoteViewModel voteViewModel, QuestionViewModel questionViewModel, int kind) {
        this.kind = kind;
        this.model = voteViewModel;
        this.questionViewModel = questionViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.model.onValidateVoting(this.questionViewModel);
                return Unit.INSTANCE;
            default:
                // Voting is cancelled before onScrollStarts, so the question view model is
                // notified only after the vote model has left voting.
                this.model.onCancelVoting();
                this.questionViewModel.onScrollStarts();
                return Unit.INSTANCE;
        }
    }
}
