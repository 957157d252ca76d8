package com.dormerix.app.ui.explore;

import j1.b_2;
import j1.n_2;

import r1.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v1.r_2;

/**
 * Restarts ExploreScaffold with the modifier and five states captured when it was first composed.
 * The constructor's flags argument is not stored.
 */
public final class ExploreScreenEditorInvoker implements Function2 {
    public final r_2 modifier;
    public final j_2 ideasState;
    public final j_2 votesState;
    public final j_2 userState;
    public final j_2 listState;
    public final j_2 filterState;

    public ExploreScreenEditorInvoker(r_2 modifier, j_2 ideasState, j_2 votesState, j_2 userState, j_2 listState, j_2 filterState, int flags) {
        this.modifier = modifier;
        this.ideasState = ideasState;
        this.votesState = votesState;
        this.userState = userState;
        this.listState = listState;
        this.filterState = filterState;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        n_2 composer = (n_2) composerValue;
        ((Integer) changedValue).getClass();
        // The changed mask passed in is ignored. A fixed mask is passed through b_2.E instead, so
        // every restart of ExploreScaffold uses the same value.
        int changed = b_2.E(224689);
        ExploreScreenKt.ExploreScaffold(modifier, ideasState, votesState, userState, this.listState, filterState, composer, changed);
        return Unit.INSTANCE;
    }
}
