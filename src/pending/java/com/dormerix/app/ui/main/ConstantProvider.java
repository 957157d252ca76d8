/*
 * Supplies a value built from a stored int whenever it is called with no arguments. Kind 0 boxes
 * the int as an Integer. Other kinds wrap it in a new object on every call.
 */
package com.dormerix.app.ui.main;

import kotlin.jvm.functions.Function0;

public final class ConstantProvider implements Function0 {
    public final int kind;
    public final int value;

    public ConstantProvider(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.value);
            case 1:
                return new j0.b0_2(this.value, 0);
            default:
                return new k0.z_2(this.value, 0);
        }
    }
}
