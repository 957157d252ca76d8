/*
 * Wraps an action and a one-argument callback so that invoking it with a Composer draws the push
 * permission popup with both of them.
 */
package com.dormerix.app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PushPermissionPopupInvoker implements Function2 {
    public final int classId;
    public final Function0 action;
    public final Function1 callback;

    public PushPermissionPopupInvoker(Function0 action, Function1 callback, int changedFlags, int classId) {
        this.classId = classId;
        this.action = action;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Both branches make the identical call with the same fixed flag constant, so classId has
        // no effect on what is drawn.
        switch (this.classId) {
            case 0:
                PushPermissionPopupKt.PushPermissionPopup(this.action, this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                PushPermissionPopupKt.PushPermissionPopup(this.action, this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
