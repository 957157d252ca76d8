/*
 * Replays an ExploreFilterTitle call with a saved label and filter content, passing the constant
 * 49 through updateChangedFlags. The constructor's changed value and the Integer given to invoke
 * are both ignored.
 */
package com.dormerix.app.ui.explore;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExploreFiltersContent implements Function2 {
    public final String label;
    public final ComposableLambda filter;

    public ExploreFiltersContent(String label, ComposableLambda filter, int changed) {
        this.label = label;
        this.filter = filter;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        ExploreFiltersKt.ExploreFilterTitle(label, filter, composer, RecomposeScopeImplKt.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
