/*
 * Wraps a stored no-argument callback, so invoking this object invokes it once and returns Unit,
 * discarding the callback's own result.
 */
package com.dormerix.app.ui.createstory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingCallbackLambda implements Function0 {
    public final int kind;
    public final Function0 callback;

    public DelegatingCallbackLambda(int i, Function0 function0) {
        this.kind = i;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches do the same thing, so kind does not change what an invocation does.
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
