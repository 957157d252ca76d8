/*
 * Selects one of three home tabs. invoke writes Explore, Recommended or Chat into the selected-tab
 * state according to the kind, then launches a coroutine that receives the PagerState. The state
 * is written straight away while the coroutine runs later, so observers can see the new tab before
 * that coroutine has run.
 */
package com.dormerix.app.ui.main;

import androidx.compose.foundation.pager.PagerState;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.dormerix.app.ui.main.model.HomeTab;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class HomeTabSelectAction implements Function0 {
    public final int kind;
    /**
     * Observable selected tab, written synchronously on every call.
     */
    public final MutableState selectedTab;
    public final PagerState pagerState;

    public HomeTabSelectAction(MutableState selectedTab, PagerState pagerState, int kind) {
        this.kind = kind;
        this.selectedTab = selectedTab;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.selectedTab.setValue(HomeTab.Explore);
                PagerState pagerState = this.pagerState;
                // The pager work runs on the scope from CoroutineScopeKt.MainScope() rather than on
                // a caller-owned scope.
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeScreenKt$HomeScreen$6$3$2$1$1$1$1$1(pagerState, null));
                return Unit.INSTANCE;
            }
            case 1: {
                // Recommended goes through the same two steps with its own coroutine body.
                this.selectedTab.setValue(HomeTab.Recommended);
                PagerState pagerState = this.pagerState;
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeScreenKt$HomeScreen$6$3$2$1$1$3$1$1(pagerState, null));
                return Unit.INSTANCE;
            }
            default: {
                // Chat is chosen for any kind other than 0 and 1.
                this.selectedTab.setValue(HomeTab.Chat);
                PagerState pagerState = this.pagerState;
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeScreenKt$HomeScreen$6$3$2$1$1$5$1$1(pagerState, null));
                return Unit.INSTANCE;
            }
        }
    }
}
