/*
 * Captures every argument of MenuDrawer so Compose can run that composable again later with only a
 * Composer and a changed value. invoke passes on the stored Modifier, the three selection
 * callbacks and the five click callbacks in constructor order, together with defaultFlags.
 */
package com.dormerix.app.ui.main;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuDrawerLayoutComposable implements Function2 {
    public final Modifier items;
    public final Function1 onSelect;
    public final Function1 onSecondSelect;
    public final Function1 onThirdSelect;
    public final Function0 onClick;
    public final Function0 onSecondClick;
    public final Function0 onThirdClick;
    public final Function0 onFourthClick;
    public final Function0 onFifthClick;
    /**
     * These are the changed flags of the original call. invoke sets their lowest bit before
     * passing them on.
     */
    public final int changed;
    /**
     * Passed unchanged as the last argument of MenuDrawer.
     */
    public final int defaultFlags;

    public MenuDrawerLayoutComposable(Modifier items, Function1 onSelect, Function1 onSecondSelect, Function1 onThirdSelect, Function0 onClick, Function0 onSecondClick, Function0 onThirdClick, Function0 onFourthClick, Function0 onFifthClick, int changed, int defaultFlags) {
        this.items = items;
        this.onSelect = onSelect;
        this.onSecondSelect = onSecondSelect;
        this.onThirdSelect = onThirdSelect;
        this.onClick = onClick;
        this.onSecondClick = onSecondClick;
        this.onThirdClick = onThirdClick;
        this.onFourthClick = onFourthClick;
        this.onFifthClick = onFifthClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // ORing with 1 sets the lowest bit. For example, a changed value of 6 becomes 7 before
        // updateChangedFlags sees it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The callbacks share types, so MenuDrawer tells them apart only by position. They must
        // stay in this order.
        MenuDrawerKt.MenuDrawer(this.items, this.onSelect, this.onSecondSelect, this.onThirdSelect, this.onClick, this.onSecondClick, this.onThirdClick, this.onFourthClick, this.onFifthClick, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
