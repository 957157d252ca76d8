/*
 * Re-runs FullScreenPopupKt.FullScreenPopup with the captured title, subtitle, close callback and
 * content when Compose restarts that scope.
 */
package com.dormerix.app.ui.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

public final class FullScreenPopupLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 onClose;
    public final ComposableLambda content;

    /**
     * The changed argument is accepted but not kept, and invoke always derives its flags from the
     * constant 3121 through updateChangedFlags.
     */
    public FullScreenPopupLambda(String title, String subtitle, Function0 onClose, ComposableLambda content, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClose = onClose;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // content is passed as a plain Function2, an interface that ComposableLambda implements.
        FullScreenPopupKt.FullScreenPopup(this.title, this.subtitle, this.onClose, (Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(3121));
        return Unit.INSTANCE;
    }
}
