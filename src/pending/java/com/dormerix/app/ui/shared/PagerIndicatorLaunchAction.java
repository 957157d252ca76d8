/*
 * A Function0 that launches a coroutine in the captured scope, running a suspend lambda built from
 * the target page and PagerState. It returns Unit at once rather than waiting for the coroutine.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.foundation.pager.PagerState;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PagerIndicatorLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final PagerState pagerState;
    public final int page;

    public PagerIndicatorLaunchAction(int page, PagerState pagerState, CoroutineScope scope) {
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        // A new suspend lambda is built on each invoke, so each call starts its own coroutine. The
        // trailing null fills the constructor's continuation slot.
        PagerIndicatorKt$PagerIndicator$2$1$1$1$1$1$1 suspendLambda = new PagerIndicatorKt$PagerIndicator$2$1$1$1$1$1$1(this.page, this.pagerState, null);
        // Context and start are the defaults.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, suspendLambda);
        return Unit.INSTANCE;
    }
}
