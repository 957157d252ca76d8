/*
 * Holds the four arguments of PhotoButton so it can be invoked later as a Function2 of Composer
 * and Integer. invoke casts the composer, computes the changed flags and forwards the stored
 * modifier, painter, caption and callback with a trailing 0, returning Unit.
 */
package com.dormerix.app.ui.createidea;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

public final class PosterLambda implements Function2 {
    public final Modifier posterState;
    public final Painter posterData;
    public final String caption;
    public final Function0 onDone;

    /**
     * The changed parameter is not stored.
     */
    public PosterLambda(Modifier modifier, Painter painter, String string, Function0 function0, int changed) {
        super();
        this.posterState = modifier; this.posterData = painter; this.caption = string; this.onDone = function0;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // The second argument is unboxed only to fail on null; the changed value always comes from
        // RecomposeScopeImplKt.updateChangedFlags(1).
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        CreateIdeaPosterKt.PhotoButton(posterState, posterData, caption, onDone, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
