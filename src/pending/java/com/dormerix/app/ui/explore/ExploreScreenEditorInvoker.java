/*
 * Holds a modifier and five composable lambdas so that calling it with a Composer reruns
 * ExploreScaffold with exactly those captured values. The second argument is only cast and
 * checked; its number plays no part in the call.
 */
package com.dormerix.app.ui.explore;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExploreScreenEditorInvoker implements Function2 {
    public final Modifier modifier;
    /**
     * Each captured lambda is handed to ExploreScaffold as the same object, in the field order
     * shown.
     */
    public final ComposableLambdaImpl ideasState;
    public final ComposableLambdaImpl votesState;
    public final ComposableLambdaImpl userState;
    public final ComposableLambdaImpl listState;
    public final ComposableLambdaImpl filterState;

    public ExploreScreenEditorInvoker(Modifier modifier, ComposableLambdaImpl ideasState, ComposableLambdaImpl votesState, ComposableLambdaImpl userState, ComposableLambdaImpl listState, ComposableLambdaImpl filterState, int flags) {
        this.modifier = modifier;
        this.ideasState = ideasState;
        this.votesState = votesState;
        this.userState = userState;
        this.listState = listState;
        this.filterState = filterState;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // A first argument that is not a Composer makes this cast throw ClassCastException before
        // anything is rendered.
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // The changed mask passed in is ignored. A fixed mask is passed through updateChangedFlags instead, so
        // every restart of ExploreScaffold uses the same value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(224689);
        // Argument order must match ExploreScaffold: the modifier, the five lambdas, then the
        // composer and the mask. The lambdas share one type, so a swap would still compile but
        // would wire the wrong content.
        ExploreScreenKt.ExploreScaffold(modifier, ideasState, votesState, userState, this.listState, filterState, composer, changed);
        // Returning Unit.INSTANCE satisfies the Function2 contract, since the composable itself
        // yields nothing.
        return Unit.INSTANCE;
    }
}
