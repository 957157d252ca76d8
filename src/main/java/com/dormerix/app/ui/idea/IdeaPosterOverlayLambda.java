/*
 * Restart callback for the IdeaPoster composable. It keeps the poster's modifier, idea, ownership
 * and vote flags, progress and vote handler, together with the caller's changed and default flags.
 * Invoking it with a Composer re-runs IdeaPoster with those same values.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.model.IdeaModel;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IdeaPosterOverlayLambda implements Function2 {
    public final Modifier colors;
    public final IdeaModel idea;
    public final boolean isMine;
    public final boolean isVoted;
    public final float progress;
    public final Function0 onVote;
    /**
     * Caller's changed bitmask. Invoke sets its lowest bit before passing it through
     * updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Default-argument bitmask, passed to IdeaPoster unchanged.
     */
    public final int defaultFlags;

    public IdeaPosterOverlayLambda(Modifier colors, IdeaModel idea, boolean isMine, boolean isVoted, float progress, Function0 onVote, int changedFlags, int defaultFlags) {
        this.colors = colors;
        this.idea = idea;
        this.isMine = isMine;
        this.isVoted = isVoted;
        this.progress = progress;
        this.onVote = onVote;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Example: a stored changedFlags of 6 becomes 6 | 1 = 7 before updateChangedFlags. The second
     * argument must be a Number, or the cast throws.
     */
    @Override
    public final Object invoke(Object var1, Object var2) {
        Composer composer = (Composer) var1;
        int i = ((Number) var2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        IdeaPosterKt.IdeaPoster(this.colors, this.idea, this.isMine, this.isVoted, this.progress, this.onVote, composer, changedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
