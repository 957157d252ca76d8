package com.dormerix.app.ui.explore;

import j1.Composer;
import j1.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import r1.ComposableLambda;

/**
 * The changed argument is not kept. ExploreFilterTitle always receives a fixed flag value of 49,
 * whatever the caller passed.
 */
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
        ExploreFiltersKt.ExploreFilterTitle(label, filter, composer, ComposeUtils.changedFlags(49));
        return Unit.INSTANCE;
    }
}
