package com.dormerix.app.ui.createidea;

import j1.b_2;
import j1.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import v1.r_2;

public final class PosterLambda implements Function2 {
    public final r_2 posterState;
    public final h2.b_2 posterData;
    public final String caption;
    public final Function0 onDone;

    public PosterLambda(r_2 modifier, h2.b_2 painter, String string, Function0 function0, int changed) {
        super();
        this.posterState = modifier; this.posterData = painter; this.caption = string; this.onDone = function0;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        n_2 composer = (n_2)o;
        ((Integer)o2).getClass();
        // The second argument is unboxed only to fail on null; the changed value always comes from
        // b_2.E(1).
        int changed = b_2.E(1);
        CreateIdeaPosterKt.PhotoButton(posterState, posterData, caption, onDone, composer, changed);
        return Unit.INSTANCE;
    }
}
