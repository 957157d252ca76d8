/*
 * Repeats WebViewContainerKt.WebViewContainer with a captured modifier, html string, text colour
 * and background colour when invoked with a Composer. A fixed change word and a defaults mask of 0
 * are passed.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebViewContainerContentLambda implements Function2 {
    public final Modifier modifier;
    public final String html;
    public final long textColor;
    /**
     * The text and background colours are both raw longs in adjacent positions, so their order
     * must match WebViewContainer or the colours swap silently.
     */
    public final long backgroundColor;

    public WebViewContainerContentLambda(Modifier modifier, String html, long textColor, long backgroundColor, int changed) {
        this.modifier = modifier;
        this.html = html;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The change word is built from a constant rather than a field, so every invoke passes the
        // same flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
        WebViewContainerKt.WebViewContainer(this.modifier, this.html, this.textColor, this.backgroundColor, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
