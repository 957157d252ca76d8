/*
 * Binds a one-argument click callback to its entity so the click can be fired later with no
 * arguments. invoke passes the stored model to onClick and returns Unit.
 */
package com.dormerix.app.ui.main;

import com.dormerix.app.model.EntityModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EntityClickAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final EntityModel model;

    public EntityClickAction(Function1 onClick, EntityModel model, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same call, so the kind does not change the result.
        switch (this.kind) {
            case 0:
                this.onClick.invoke(this.model);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.model);
                return Unit.INSTANCE;
        }
    }
}
