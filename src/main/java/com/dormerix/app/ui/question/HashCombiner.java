/*
 * Holds every argument of one IdeasNavigationCommand call, so that call can be run again later
 * with a Composer supplied at invoke time. The constructor captures the modifier, the navigation
 * state, the select callback, eight action callbacks and the flag words. Invoke casts its first
 * argument to a Composer, refreshes the flags and re-runs IdeasNavigationCommand with the same
 * captured values.
 */
package com.dormerix.app.ui.question;

import com.dormerix.app.ui.question.model.IdeasNavigationCommandState;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class HashCombiner implements Function2 {
    /**
     * These are the flag words as the original call received them; invoke refreshes them for each
     * replay and leaves the stored values untouched.
     */
    public final int changed;
    public final int changed1;
    public final Modifier modifier;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final Function0 onAction6;
    public final Function0 onAction7;
    public final Function0 onAction8;
    public final Function1 onSelect;
    public final IdeasNavigationCommandState state;

    public HashCombiner(Modifier modifier, IdeasNavigationCommandState ideasNavigationCommandState, Function1 onSelect, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4, Function0 onAction5, Function0 onAction6, Function0 onAction7, Function0 onAction8, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.state = ideasNavigationCommandState;
        this.onSelect = onSelect;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.onAction7 = onAction7;
        this.onAction8 = onAction8;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    public final int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // ORing in 1 sets bit 0 of the first flag word, which Compose reads as forcing the
        // replayed call to run; the second word is only refreshed.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The defaults mask passes through as captured, so parameters that took their default
        // values in the first call take them again.
        int defaults = this.defaults;
        // The argument order must match IdeasNavigationCommand exactly, because the eight actions
        // all share the Function0 type and a swap would still compile.
        IdeasNavigationCommandKt.IdeasNavigationCommand(this.modifier, this.state, this.onSelect, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, this.onAction7, this.onAction8, composer, updatedChanged, updatedChanged1, defaults);
        return Unit.INSTANCE;
    }
}
