package com.dormerix.app.ui.main;

import com.dormerix.app.ui.main.model.HomeTab;

import j1.b1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.tracking.c0_2;

/**
 * Selects a home tab: kind 0 picks Explore, kind 1 picks Recommended, and any other kind picks
 * Chat.
 */
public final class HomeTabSelectAction implements Function0 {
    public final int kind;
    public final b1_2 selectedTab;
    public final m0.b0_2 pagerState;

    public HomeTabSelectAction(b1_2 selectedTab, m0.b0_2 pagerState, int kind) {
        this.kind = kind;
        this.selectedTab = selectedTab;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The selected tab is set synchronously before the pager work is started, so
                // observers see the new tab at once.
                this.selectedTab.setValue(HomeTab.Explore);
                m0.b0_2 pagerState = this.pagerState;
                // The pager work runs on the scope from c0_2.d() rather than on a caller-owned
                // scope.
                c0_2.y(c0_2.d(), null, null, new HomeScreenKt$HomeScreen$6$3$2$1$1$1$1$1(pagerState, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                this.selectedTab.setValue(HomeTab.Recommended);
                m0.b0_2 pagerState = this.pagerState;
                c0_2.y(c0_2.d(), null, null, new HomeScreenKt$HomeScreen$6$3$2$1$1$3$1$1(pagerState, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                this.selectedTab.setValue(HomeTab.Chat);
                m0.b0_2 pagerState = this.pagerState;
                c0_2.y(c0_2.d(), null, null, new HomeScreenKt$HomeScreen$6$3$2$1$1$5$1$1(pagerState, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
