/*
 * A Function0 that passes one captured StatsItem to a one-argument click handler and returns Unit.
 * Kind 0 calls StatsKt.getVerticalPadding before the handler, while any other kind calls the
 * handler directly.
 */
package com.dormerix.app.ui.shared;

import com.dormerix.app.model.StatsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StatsItemCallback implements Function0 {
    public final int kind;
    public final Function1 onItemClick;
    public final StatsItem statsItem;

    public StatsItemCallback(Function1 onItemClick, StatsItem statsItem, int kind) {
        this.kind = kind;
        this.onItemClick = onItemClick;
        this.statsItem = statsItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        StatsItem statsItem = this.statsItem;
        Function1 onItemClick = this.onItemClick;
        switch (kind) {
            case 0: {
                float spacing = StatsKt.getVerticalPadding();
                // The handler's result is dropped, so every path returns Unit whatever the handler
                // returns.
                onItemClick.invoke(statsItem);
                return Unit.INSTANCE;
            }
            default:
                onItemClick.invoke(statsItem);
                return Unit.INSTANCE;
        }
    }
}
