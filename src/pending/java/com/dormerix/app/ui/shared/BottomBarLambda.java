package com.dormerix.app.ui.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Renders the bottom bar container for kind 0 and the panel for other kinds, with the same
 * captured arguments.
 */
public final class BottomBarLambda implements Function2 {
    public final int kind;
    public final v1.r_2 state;
    public final v1.e_2 items;
    public final r1.j_2 selected;

    /**
     * flags is accepted but not stored; both branches pass the fixed constant 385 through
     * j1.b_2.E.
     */
    public BottomBarLambda(v1.r_2 state, v1.e_2 items, r1.j_2 selected, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        j1.n_2 composer = (j1.n_2)p0;
        Integer i = (Integer)p1;
        switch (kind) {
            case 0:
                DormerixBottomBarKt.DormerixBottomBarContainer(state, items, selected, composer, j1.b_2.E(385));
                return Unit.INSTANCE;
            default:
                DormerixBottomBarKt.DormerixBottomBarPanel(state, items, selected, composer, j1.b_2.E(385));
                return Unit.INSTANCE;
        }
    }
}
