/*
 * Launches a drawer toggle coroutine on the captured scope and returns at once, without waiting
 * for the toggle to finish. Both toggle blocks get the drawer state and the analytics manager. The
 * third captured value is cast to a type chosen by kind, so whoever creates the action must pair
 * kind and value correctly.
 */
package com.dormerix.app.ui.main;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.dormerix.app.manager.AnalyticsManager;
import com.dormerix.app.ui.core.DormerixViewModel;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


/**
 * Starts the menu drawer toggle for kind 0 and the notifications drawer toggle for any other kind.
 * Both go through the same scope.
 */
public final class HomeDrawerToggleAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final DoubleDrawerState drawerState;
    public final AnalyticsManager analyticsManager;
    /**
     * Typed as Object so one field serves both kinds, and nothing checks its type until invoke
     * casts it.
     */
    public final Object viewModel;

    public HomeDrawerToggleAction(CoroutineScope scope, DoubleDrawerState drawerState, AnalyticsManager analyticsManager, Object viewModel, int kind) {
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
                CoroutineScope coroutineScope = this.scope;
                DoubleDrawerState doubleDrawerState = this.drawerState;
                // For kind 0 the viewModel field must hold a DormerixViewModel, and for any other
                // kind a MutableState. Otherwise the cast throws ClassCastException.
                DormerixViewModel dormerixViewModel = (DormerixViewModel) this.viewModel;
                // EmptyCoroutineContext adds nothing, so the block runs in the scope's own
                // context, and CoroutineStart.DEFAULT schedules it at once. Cancelling the scope
                // also cancels the toggle.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeScreenKt$HomeScreen$toggleMenuDrawer$1$1$1(doubleDrawerState, this.analyticsManager, dormerixViewModel, null));
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope coroutineScope = this.scope;
                DoubleDrawerState doubleDrawerState = this.drawerState;
                MutableState mutableState = (MutableState) this.viewModel;
                // Each call starts a new coroutine, so two quick taps start two separate toggle
                // blocks.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeScreenKt$HomeScreen$toggleNotificationsDrawer$1$1$1(doubleDrawerState, this.analyticsManager, mutableState, null));
                return Unit.INSTANCE;
            }
        }
    }
}
