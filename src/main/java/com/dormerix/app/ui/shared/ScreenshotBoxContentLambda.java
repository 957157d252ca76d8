/*
 * Holds the arguments of one ScreenshotBoxKt.ScreenshotBox call, namely modifier, scale, state,
 * capture callback and content, and repeats it when invoked with a Composer. The change word is a
 * fixed constant, and ScreenshotBox takes no defaults mask, so none is passed.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenshotBoxContentLambda implements Function2 {
    public final Modifier modifier;
    public final float scale;
    public final MutableState state;
    public final Function1 onCapture;
    /**
     * Stored as a ComposableLambda and cast to Function3 at the call, matching ScreenshotBox's
     * content parameter.
     */
    public final ComposableLambda content;

    public ScreenshotBoxContentLambda(Modifier modifier, float scale, MutableState state, Function1 onCapture, ComposableLambda content, int changed) {
        this.modifier = modifier;
        this.scale = scale;
        this.state = state;
        this.onCapture = onCapture;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The constant does not depend on any field, so every invoke sends the same flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(25015);
        ScreenshotBoxKt.ScreenshotBox(this.modifier, this.scale, this.state, this.onCapture, (Function3) this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
