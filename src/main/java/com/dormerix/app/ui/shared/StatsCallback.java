/*
 * A Function0 that runs a wrapped no-argument action and returns Unit. Kind 0 and every other kind
 * follow matching paths, each calling StatsKt.getVerticalPadding before the action.
 */
package com.dormerix.app.ui.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatsCallback implements Function0 {
    public final int kind;
    public final Function0 action;

    public StatsCallback(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Function0 action = this.action;
        switch (kind) {
            case 0: {
                float spacing = StatsKt.getVerticalPadding();
                // The action's own return value is discarded, so callers always get Unit.
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                float spacing = StatsKt.getVerticalPadding();
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
