/*
 * Stores the arguments for either an explore filter text action or a bottom sheet render, each
 * with a long value, and replays that call when invoked with a Composer.
 */
package com.dormerix.app.ui.explore;

import app.lambdas.BottomSheetContentBinder;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import q0.SheetContent;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExploreFilterContent implements Function2 {
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final long changedBits;

    /**
     * Fixes variant 0. The trailing changed int is dropped. Here changedBits is a long that
     * ExploreFilterTextAction receives as an ordinary argument, not as flags.
     */
    public ExploreFilterContent(String label, long changedBits, Function0 onClick, int changed) {
        this.variant = 0;
        this.firstArg = label;
        this.changedBits = changedBits;
        this.secondArg = onClick;
    }

    /**
     * Fixes variant 1 for SheetContent.render. The changed int is likewise not stored, and the
     * long goes in as a plain argument.
     */
    public ExploreFilterContent(BottomSheetContentBinder binder, Modifier modifier, long changedBits, int changed) {
        this.variant = 1;
        this.firstArg = binder;
        this.secondArg = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Both branches pass updateChangedFlags(1) as the flags, whatever was given to the
        // constructor or in the Integer argument.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                ExploreFiltersKt.ExploreFilterTextAction((String) firstArg, changedBits, (Function0) secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                SheetContent.render((BottomSheetContentBinder) firstArg, (Modifier) secondArg, changedBits, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
