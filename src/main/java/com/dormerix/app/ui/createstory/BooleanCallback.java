/*
 * Wraps a one-argument callback as a no-argument one: each invoke() calls it with a Boolean fixed
 * at construction by kind and returns Unit.
 */
package com.dormerix.app.ui.createstory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function0 {
    // 0 passes true to the callback, anything else passes false.
    public final int kind;
    /**
     * Its own return value is discarded, so invoke() always hands Unit back to its caller.
     */
    public final Function1 function;

    public BooleanCallback(Function1 function, int i) {
        this.kind = i;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.function.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.function.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
