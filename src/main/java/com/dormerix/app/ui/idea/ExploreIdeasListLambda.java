/*
 * Restart callback for the ExploreIdeasListScreen composable: it keeps the screen's arguments and,
 * when Compose invokes it with a Composer, calls the screen again with them.
 */
package com.dormerix.app.ui.idea;

import androidx.navigation.NavHostController;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExploreIdeasListLambda implements Function2 {
    public final NavHostController screenState;
    public final List ideas;
    public final String query;

    public ExploreIdeasListLambda(NavHostController screenState, List ideas, String query, int changed) {
        this.screenState = screenState;
        this.ideas = ideas;
        this.query = query;
    }

    /**
     * The first argument is cast to Composer, so anything else throws ClassCastException. The
     * flags handed to the screen are derived from the constant 1 by updateChangedFlags.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int i = RecomposeScopeImplKt.updateChangedFlags(0 | 1);
        ExploreIdeasListScreenKt.ExploreIdeasListScreen(screenState, ideas, query, composer, i);
        return Unit.INSTANCE;
    }
}
