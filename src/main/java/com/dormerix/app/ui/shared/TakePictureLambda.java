/*
 * Calls WithCaptureVideo with a stored CaptureVideoState and a one-argument click callback, using
 * the Composer passed to invoke. Both kinds make the same call, and the flags given to the
 * constructor are dropped.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TakePictureLambda implements Function2 {
    public final int kind;
    public final CaptureVideoState state;
    public final Function1 onClick;

    /**
     * flags is not stored; invoke always uses the constant 1.
     */
    public TakePictureLambda(CaptureVideoState state, Function1 onClick, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        // p1 is cast to Integer but not read.
        Integer i = (Integer)p1;
        // Any kind other than 0 reaches default and behaves identically.
        switch (kind) {
            case 0:
                // The composer receives the fixed constant 1 through updateChangedFlags, whatever
                // was captured.
                TakePictureButtonKt.WithCaptureVideo(state, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                TakePictureButtonKt.WithCaptureVideo(state, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
