package com.dormerix.app.ui.main;

import com.dormerix.app.manager.AnalyticsManager;
import com.dormerix.app.ui.core.DormerixViewModel;

import j1.b1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.tracking.c0_2;

/**
 * Starts the menu drawer toggle for kind 0 and the notifications drawer toggle for any other kind.
 * Both go through the same scope.
 */
public final class HomeDrawerToggleAction implements Function0 {
    public final int kind;
    public final nb.z_2 scope;
    public final DoubleDrawerState drawerState;
    public final AnalyticsManager analyticsManager;
    public final Object viewModel;

    public HomeDrawerToggleAction(nb.z_2 scope, DoubleDrawerState drawerState, AnalyticsManager analyticsManager, Object viewModel, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.drawerState = drawerState;
        this.analyticsManager = analyticsManager;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                nb.z_2 coroutineScope = this.scope;
                DoubleDrawerState doubleDrawerState = this.drawerState;
                // For kind 0 the viewModel field must hold a DormerixViewModel, and for any other
                // kind a b1_2. Otherwise the cast throws ClassCastException.
                DormerixViewModel dormerixViewModel = (DormerixViewModel) this.viewModel;
                c0_2.y(coroutineScope, null, null, new HomeScreenKt$HomeScreen$toggleMenuDrawer$1$1$1(doubleDrawerState, this.analyticsManager, dormerixViewModel, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                nb.z_2 coroutineScope = this.scope;
                DoubleDrawerState doubleDrawerState = this.drawerState;
                b1_2 mutableState = (b1_2) this.viewModel;
                c0_2.y(coroutineScope, null, null, new HomeScreenKt$HomeScreen$toggleNotificationsDrawer$1$1$1(doubleDrawerState, this.analyticsManager, mutableState, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
