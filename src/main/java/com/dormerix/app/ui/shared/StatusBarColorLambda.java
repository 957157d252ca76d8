/*
 * Stores a packed color, a boolean and flags, and calls StatusBarColor with them and the Composer
 * handed to invoke; the Integer argument is ignored.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusBarColorLambda implements Function2 {
    public final long color;
    public final boolean dark;
    /**
     * Example: a captured 2 reaches updateChangedFlags as 3.
     */
    public final int flags;

    public StatusBarColorLambda(long color, boolean dark, int flags) {
        this.color = color;
        this.dark = dark;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        Integer i = (Integer)p1;
        // The low bit is always set on the captured flags before they are passed through
        // updateChangedFlags.
        StatusBarColorKt.StatusBarColor(color, dark, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
