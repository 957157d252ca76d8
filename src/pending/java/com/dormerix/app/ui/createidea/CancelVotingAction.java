/*
 * Wraps VoteViewModel.onCancelVoting as a no-argument callback. Whichever case index is passed,
 * invoke ends in the same call and returns Unit.
 */
package com.dormerix.app.ui.createidea;

import com.dormerix.app.ui.explore.ExploreScreenKt;
import com.dormerix.app.ui.question.VoteViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

    public final class CancelVotingAction implements Function0 {
    public final int caseIndex;
    public final VoteViewModel model;

    public CancelVotingAction(VoteViewModel voteViewModel, int i) {
        super();
        caseIndex = i;
        this.model = voteViewModel;
    }

    @Override
    public Object invoke() {
        int caseIndex = this.caseIndex;
        VoteViewModel model = this.model;
        // Case 1 also reads ExploreScreenKt.Spacing into a local before the call. That local is
        // not passed to onCancelVoting.
        switch (caseIndex) {
            case 0:
                model.onCancelVoting();
                return Unit.INSTANCE;
            case 1:
                float spacing = ExploreScreenKt.Spacing;
                model.onCancelVoting();
                return Unit.INSTANCE;
            default:
                model.onCancelVoting();
                return Unit.INSTANCE;
        }
    }
}
