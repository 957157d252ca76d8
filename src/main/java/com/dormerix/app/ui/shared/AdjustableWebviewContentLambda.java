/*
 * Holds the arguments of one AdjustableWebViewKt.AdjustableWebViewContainer call and repeats that
 * call when invoked with a Composer. The html, bloc, text colour, both callbacks and the defaults
 * mask go back unchanged, and the second invoke argument is ignored.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdjustableWebviewContentLambda implements Function2 {
    public final String html;
    public final HtmlBloc htmlBloc;
    public final long textColor;
    public final Function0 onLoaded;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public AdjustableWebviewContentLambda(String html, HtmlBloc htmlBloc, long textColor, Function0 onLoaded, Function0 onClick, int changed, int defaults) {
        this.html = html;
        this.htmlBloc = htmlBloc;
        this.textColor = textColor;
        this.onLoaded = onLoaded;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Bit 0 of a Compose change word is the force flag, so OR-ing in 1 makes the repeated call
        // run its body even when no argument reads as changed; updateChangedFlags then rebuilds
        // the word for the new call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AdjustableWebViewKt.AdjustableWebViewContainer(this.html, this.htmlBloc, this.textColor, this.onLoaded, this.onClick, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
