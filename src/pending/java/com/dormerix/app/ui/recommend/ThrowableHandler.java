/*
 * A Function1 that routes a Throwable to one of two static RecommendedPerStoryViewModel handlers
 * by kind. Kind 0 goes to clearLoadJobOnError, any other kind to clearFlowJobOnError, and the
 * handler's result is returned.
 */
package com.dormerix.app.ui.recommend;

import kotlin.jvm.functions.Function1;

public final class ThrowableHandler implements Function1 {
    public final RecommendedPerStoryViewModel viewModel;
    public final int kind;

    public ThrowableHandler(RecommendedPerStoryViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object throwable) {
        switch (this.kind) {
            case 0:
                // A non-Throwable argument throws ClassCastException at this cast, while null
                // passes the cast and reaches the handler.
                return RecommendedPerStoryViewModel.clearLoadJobOnError(this.viewModel, (Throwable) throwable);
            default:
                return RecommendedPerStoryViewModel.clearFlowJobOnError(this.viewModel, (Throwable) throwable);
        }
    }
}
