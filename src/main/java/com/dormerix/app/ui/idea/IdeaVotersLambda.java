/*
 * Restart callback for the IdeaVoters composable, storing the idea list, the loading and empty
 * flags, and the select, remove and retry callbacks. On invoke it re-runs IdeaVoters with those
 * values and the supplied Composer.
 */
package com.dormerix.app.ui.idea;

import java.util.List;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IdeaVotersLambda implements Function2 {
    public final List ideas;
    /**
     * isLoading and isEmpty are passed through as given; nothing here checks them against the
     * list's contents.
     */
    public final boolean isLoading;
    public final boolean isEmpty;
    public final Function1 onSelect;
    public final Function1 onRemove;
    public final Function0 onRetry;

    public IdeaVotersLambda(List ideas, boolean isLoading, boolean isEmpty, Function1 onSelect, Function1 onRemove, Function0 onRetry, int changed) {
        this.ideas = ideas;
        this.isLoading = isLoading;
        this.isEmpty = isEmpty;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onRetry = onRetry;
    }

    /**
     * The flags come from updateChangedFlags applied to the constant 1, not from the caller.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int i = RecomposeScopeImplKt.updateChangedFlags(0 | 1);
        IdeaVotersKt.IdeaVoters(this.ideas, this.isLoading, this.isEmpty, this.onSelect, this.onRemove, this.onRetry, composer, i);
        return Unit.INSTANCE;
    }
}
