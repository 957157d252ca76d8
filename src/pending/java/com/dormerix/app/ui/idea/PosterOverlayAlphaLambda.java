/*
 * Derived-value function over two states, chosen by kind. Kind 0 gives alpha 1 when the first
 * state is true or loading failed. Kind 1 gives alpha 1 only when the first state is true and
 * loading did not fail. Other kinds return a Boolean computed from two Boolean states. Kinds 0 and
 * 1 expect loadingState to hold a PosterLoadingState; other kinds expect a Boolean.
 */
package com.dormerix.app.ui.idea;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class PosterOverlayAlphaLambda implements Function0 {
    // Selects which derived value this lambda computes
    public final int kind;
    public final State visibleState;
    public final MutableState loadingState;

    public PosterOverlayAlphaLambda(State visibleState, MutableState loadingState, int kind) {
        this.kind = kind;
        this.visibleState = visibleState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            {
                float alpha = 0.0F;
                // Example: not visible but Failed gives 1.0; not visible with any other load state
                // gives 0.0.
                if ((Boolean) this.visibleState.getValue() || (PosterLoadingState) this.loadingState.getValue() == PosterLoadingState.Failed) {
                    alpha = 1.0F;
                }
                return alpha;
            }
            case 1:
            {
                float alpha = 0.0F;
                // Visible and Failed gives 0.0, whereas kind 0 gives 1.0 for a failed load.
                if ((Boolean) this.visibleState.getValue() && (PosterLoadingState) this.loadingState.getValue() != PosterLoadingState.Failed)
                    return 1.0F;
                else
                    return alpha;
            }
            default: {
                float indicatorSize = IdeaListKt.PageIndicatorSize;
                // True only when the first state is true and the second is false; a null in either
                // throws on unboxing.
                return (Boolean) this.visibleState.getValue() && !(Boolean) this.loadingState.getValue() ? Boolean.TRUE : Boolean.FALSE;
            }
        }
    }
}
