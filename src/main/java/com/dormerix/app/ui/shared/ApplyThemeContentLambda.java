/*
 * Repeats ApplyThemeKt.ApplyTheme with the captured colour when invoked with a Composer, ignoring
 * the second invoke argument.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApplyThemeContentLambda implements Function2 {
    public final long color;
    public final int changed;

    public ApplyThemeContentLambda(long color, int changed) {
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // OR-ing in 1 sets the Compose force bit, so the repeated ApplyTheme call does not skip
        // its body.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ApplyThemeKt.ApplyTheme(this.color, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
