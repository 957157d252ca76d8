/*
 * Restart callback for the VotingPreview composable. It holds the modifier, the Voting value and a
 * progress float, and re-runs VotingPreview with them when Compose supplies a Composer.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.ui.question.Voting;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VotingPreviewLambda implements Function2 {
    public final Modifier colors;
    public final Voting voting;
    public final float progress;

    public VotingPreviewLambda(Modifier colors, Voting voting, float progress, int changed) {
        this.colors = colors;
        this.voting = voting;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        // 7 | 448 combines to 455, the fixed value handed to updateChangedFlags.
        int i = RecomposeScopeImplKt.updateChangedFlags(7 | 448);
        VotingPreviewKt.VotingPreview(this.colors, this.voting, this.progress, composer, i);
        return Unit.INSTANCE;
    }
}
