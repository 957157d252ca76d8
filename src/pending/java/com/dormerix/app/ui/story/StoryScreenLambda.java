package com.dormerix.app.ui.story;

import java.util.List;

import j1.b_2;
import j1.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import r1.j_2;

/**
 * Captures the arguments of PrerenderHtml; the constructor's final int is not stored.
 */
public final class StoryScreenLambda implements Function2 {
    public final Function2 $actions;
    public final List $pages;
    public final Function0 $previous;
    public final j_2 $scope;

    public StoryScreenLambda(List list, Function0 function0, Function2 function2, j_2 composableLambda, int i) {
        this.$pages = list;
        this.$previous = function0;
        this.$actions = function2;
        this.$scope = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Number) obj2).intValue();
        // The flags are the fixed value 3121, not captured from the caller.
        int updateChangedFlags = b_2.E(3121);
        StoryScreenKt.PrerenderHtml(this.$pages, this.$previous, this.$actions, this.$scope, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
