/*
 * Calls a stored Boolean callback with the opposite of a captured value; both kinds do exactly the
 * same thing.
 */
package com.dormerix.app.ui.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NegateBooleanAction implements Function0 {
    public final int kind;
    public final Function1 onChange;
    /**
     * Fixed at construction, so repeated invocations send the same negated value until a new
     * instance is built; example: true sends false every time.
     */
    public final boolean value;

    public NegateBooleanAction(Function1 onChange, boolean value, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Boxed to Boolean because Function1 takes an Object.
                    Boolean negated = !value;
                    onChange.invoke(negated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Boolean negated = !value;
                    onChange.invoke(negated);
                    return Unit.INSTANCE;
                }
        }
    }
}
