/*
 * Holds the page list, a Function0, a Function2 and a ComposableLambdaImpl, and passes them in
 * that order to StoryScreenKt.PrerenderHtml whenever it is invoked as a Function2 of a Composer
 * and an int.
 */
package com.dormerix.app.ui.story;

import java.util.List;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StoryScreenLambda implements Function2 {
    public final Function2 $actions;
    public final List $pages;
    public final Function0 $previous;
    public final ComposableLambdaImpl $scope;

    public StoryScreenLambda(List list, Function0 function0, Function2 function2, ComposableLambdaImpl composableLambda, int i) {
        this.$pages = list;
        this.$previous = function0;
        this.$actions = function2;
        this.$scope = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags are computed from the fixed value 3121 on each call, not from a stored field,
        // and the int passed to invoke is read only to unbox it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(3121);
        StoryScreenKt.PrerenderHtml(this.$pages, this.$previous, this.$actions, this.$scope, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
