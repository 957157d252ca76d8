/*
 * Pairs a drawer coroutine with navigation. Kind 0 starts a drawer coroutine and then navigates to
 * the scanner route. Kind 1 gives both the drawer state and the NavController to a coroutine. Any
 * other kind starts a drawer coroutine and navigates to the privacy_policy route. Every coroutine
 * runs on the supplied scope.
 */
package com.dormerix.app.ui.main;

import androidx.navigation.NavController;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class HomeScreenNavAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final DoubleDrawerState drawerState;
    public final NavController navigator;

    /**
     * This constructor fixes kind at 1, the only case whose coroutine receives the NavController
     * itself.
     */
    public HomeScreenNavAction(CoroutineScope scope, DoubleDrawerState drawerState, NavController navigator) {
        this.kind = 1;
        this.scope = scope;
        this.drawerState = drawerState;
        this.navigator = navigator;
    }

    /**
     * In this constructor the NavController comes before the drawer state, unlike the
     * three-argument constructor.
     */
    public HomeScreenNavAction(CoroutineScope scope, NavController navigator, DoubleDrawerState drawerState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.navigator = navigator;
        this.drawerState = drawerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CoroutineScope coroutineScope = this.scope;
                DoubleDrawerState doubleDrawerState = this.drawerState;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeScreenKt$HomeScreen$6$1$4$1$1(doubleDrawerState, null));
                // navigate is called as soon as launch returns, so navigation does not wait for
                // the drawer coroutine to finish.
                this.navigator.navigate("scanner");
                return Unit.INSTANCE;
            }
            case 1:
                // Here any navigation is left to the coroutine, which is given the NavController.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeScreenKt$HomeScreen$6$1$5$1$1(this.drawerState, this.navigator, null));
                return Unit.INSTANCE;
            default: {
                CoroutineScope coroutineScope = this.scope;
                DoubleDrawerState doubleDrawerState = this.drawerState;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeScreenKt$HomeScreen$6$1$7$1$1(doubleDrawerState, null));
                this.navigator.navigate("privacy_policy");
                return Unit.INSTANCE;
            }
        }
    }
}
