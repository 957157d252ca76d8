/*
 * Wraps a one-argument callback together with the argument it should receive, as a no-argument
 * Function0, so the call can be stored and run later; invoke passes argument to action and returns
 * Unit.INSTANCE.
 */
package com.dormerix.app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogActionRunner implements Function0 {
    public final int variant;
    public final Function1 action;
    public final Object argument;

    public DialogActionRunner(int variant, Object argument, Function1 action) {
        this.variant = variant;
        this.action = action;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 action = this.action;
        Object argument = this.argument;
        // Each listed variant and the default branch make the same single call, so the variant
        // value does not change behavior, and action's own return value is discarded.
        switch (this.variant) {
            case 0:
                action.invoke(argument);
                break;
            case 1:
                action.invoke(argument);
                break;
            case 2:
                action.invoke(argument);
                break;
            case 3:
                action.invoke(argument);
                break;
            default:
                action.invoke(argument);
                break;
        }
        return unit;
    }
}
