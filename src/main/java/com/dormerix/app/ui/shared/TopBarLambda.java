/*
 * Stores the arguments of DormerixTopBar and on invoke passes them in the same order, followed by
 * the given Composer and two flag values. The only value computed is the first flag word; the
 * Integer argument of invoke is ignored.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.foundation.layout.WindowInsets;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes DormerixTopBar with the captured title, slots, colors and flags.
 */
public final class TopBarLambda implements Function2 {
    public final String title;
    public final Modifier state;
    /**
     * Three-argument slot lambda forwarded as is.
     */
    public final Function3 navigation;
    /**
     * Two-argument slot lambda forwarded as is.
     */
    public final Function2 actions;
    /**
     * background and contentColor are packed long colors forwarded without conversion; both are
     * long, so swapping them compiles but changes the output.
     */
    public final long background;
    public final long contentColor;
    /**
     * Holds WindowInsets, passed to DormerixTopBar right after the two colors.
     */
    public final WindowInsets colors;
    /**
     * Example: 8 becomes 9 before updateChangedFlags, while extraFlags keeps its captured value.
     */
    public final int flags;
    public final int extraFlags;

    public TopBarLambda(String title, Modifier state, Function3 navigation, Function2 actions, long background, long contentColor, WindowInsets colors, int flags, int extraFlags) {
        this.title = title;
        this.state = state;
        this.navigation = navigation;
        this.actions = actions;
        this.background = background;
        this.contentColor = contentColor;
        this.colors = colors;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        Integer i = (Integer)p1;
        // flags gets its low bit forced on and goes through updateChangedFlags; extraFlags is
        // passed as captured.
        DormerixTopBarKt.DormerixTopBar(title, state, navigation, actions, background, contentColor, colors, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
