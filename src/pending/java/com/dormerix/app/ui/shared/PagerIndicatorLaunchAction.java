package com.dormerix.app.ui.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Launches a coroutine in scope that moves the pager to the captured page.
 */
public final class PagerIndicatorLaunchAction implements Function0 {
    public final nb.z_2 scope;
    public final m0.b0_2 pagerState;
    public final int page;

    public PagerIndicatorLaunchAction(int page, m0.b0_2 pagerState, nb.z_2 scope) {
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        PagerIndicatorKt$PagerIndicator$2$1$1$1$1$1$1 suspendLambda = new PagerIndicatorKt$PagerIndicator$2$1$1$1$1$1$1(this.page, this.pagerState, null);
        // The trailing 3 marks context and start as defaults.
        nb.c0_2.y(this.scope, null, null, suspendLambda, 3);
        return Unit.INSTANCE;
    }
}
