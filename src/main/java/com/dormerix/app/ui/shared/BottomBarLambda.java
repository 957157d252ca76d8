/*
 * Holds the arguments of a bottom bar composable and calls it again with the Composer passed to
 * invoke. Kind 0 calls DormerixBottomBarBox and any other kind calls DormerixBottomBarPanel, both
 * with the same modifier, alignment and content lambda.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BottomBarLambda implements Function2 {
    public final int kind;
    public final Modifier state;
    public final Alignment items;
    /**
     * Stored as a ComposableLambda but cast to Function3 when passed, so the callee receives it as
     * a content lambda taking three arguments.
     */
    public final ComposableLambda selected;

    /**
     * flags is accepted but not stored; both branches pass the fixed constant 385 through
     * updateChangedFlags.
     */
    public BottomBarLambda(Modifier state, Alignment items, ComposableLambda selected, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        // The Integer argument is cast but not read; the changed value always comes from the
        // constant 385.
        Integer i = (Integer)p1;
        // Any kind other than 0 takes the Panel branch.
        switch (kind) {
            case 0:
                DormerixBottomBarKt.DormerixBottomBarBox(state, items, (Function3) selected, composer, RecomposeScopeImplKt.updateChangedFlags(385), 0);
                return Unit.INSTANCE;
            default:
                DormerixBottomBarKt.DormerixBottomBarPanel(state, items, (Function3) selected, composer, RecomposeScopeImplKt.updateChangedFlags(385), 0);
                return Unit.INSTANCE;
        }
    }
}
