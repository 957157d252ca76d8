package com.dormerix.app.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.tracking.c0_2;

public final class HomeScreenNavAction implements Function0 {
    public final int kind;
    public final nb.z_2 scope;
    public final DoubleDrawerState drawerState;
    public final w5.o_2 navigator;

    /**
     * This constructor always sets kind 1, which hands the navigator to the launched block instead
     * of navigating directly.
     */
    public HomeScreenNavAction(nb.z_2 scope, DoubleDrawerState drawerState, w5.o_2 navigator) {
        this.kind = 1;
        this.scope = scope;
        this.drawerState = drawerState;
        this.navigator = navigator;
    }

    public HomeScreenNavAction(nb.z_2 scope, w5.o_2 navigator, DoubleDrawerState drawerState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.navigator = navigator;
        this.drawerState = drawerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                nb.z_2 coroutineScope = this.scope;
                DoubleDrawerState doubleDrawerState = this.drawerState;
                // Navigation to "scanner" follows right after the drawer block is launched. It is
                // not placed inside that block.
                c0_2.y(coroutineScope, null, null, new HomeScreenKt$HomeScreen$6$1$4$1$1(doubleDrawerState, null), 3);
                w5.o_2.a(this.navigator, "scanner");
                return Unit.INSTANCE;
            }
            case 1:
                c0_2.y(this.scope, null, null, new HomeScreenKt$HomeScreen$6$1$5$1$1(this.drawerState, this.navigator, null), 3);
                return Unit.INSTANCE;
            default: {
                nb.z_2 coroutineScope = this.scope;
                DoubleDrawerState doubleDrawerState = this.drawerState;
                // As in kind 0, navigation is called after the launch rather than from inside it.
                c0_2.y(coroutineScope, null, null, new HomeScreenKt$HomeScreen$6$1$7$1$1(doubleDrawerState, null), 3);
                w5.o_2.a(this.navigator, "privacy_policy");
                return Unit.INSTANCE;
            }
        }
    }
}
