/*
 * Adapts a VoteViewModel to a no-argument callback that returns Unit: kind 0 reports that the last
 * vote was dismissed, and every other kind cancels voting.
 */
package com.dormerix.app.ui.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantHolder implements Function0 {
    // selects which of the bundled actions this callback runs
    public final int kind;
    public final VoteViewModel model;

    public ConstantHolder(VoteViewModel voteViewModel, int kind) {
        this.kind = kind;
        this.model = voteViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.model.onLastVoteDismissed();
                return Unit.INSTANCE;
            // Any value other than 0 lands here, not only 1.
            default:
                this.model.onCancelVoting();
                return Unit.INSTANCE;
        }
    }
}
