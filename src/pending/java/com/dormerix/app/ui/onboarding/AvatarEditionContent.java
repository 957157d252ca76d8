/*
 * Keeps an edit callback and a composable content lambda so that invoking it with a Composer draws
 * WithAvatarEdition with both of them.
 */
package com.dormerix.app.ui.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarEditionContent implements Function2 {
    public final int classId;
    public final Function1 onEdit;
    /**
     * Passed through as it is; this class never invokes it directly.
     */
    public final ComposableLambda content;

    public AvatarEditionContent(Function1 onEdit, ComposableLambda composableLambda, int changedFlags, int classId) {
        this.classId = classId;
        this.onEdit = onEdit;
        this.content = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Both branches make the same call with the same fixed flag constant, so classId does not
        // change what is drawn.
        switch (this.classId) {
            case 0:
                WithAvatarEdittionKt.WithAvatarEdition(this.onEdit, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                WithAvatarEdittionKt.WithAvatarEdition(this.onEdit, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
