/*
 * Replays a picture-related composable with a stored state, click callback and flags. Kinds 0 and
 * 1 call WithTakePicture with a TakePictureState, and any other kind calls ImportImageButton with
 * an ImportImageState. The state field is typed Object, so the kind decides which cast runs.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PictureButtonLambda implements Function2 {
    /**
     * Must be a TakePictureState for kinds 0 and 1 and an ImportImageState otherwise; the wrong
     * type throws ClassCastException in invoke.
     */
    public final Object state;
    public final Function1 onClick;
    /**
     * Forwarded as flags | 1, so 0 becomes 1 and 4 becomes 5.
     */
    public final int flags;
    public final int kind;

    public PictureButtonLambda(Object state, Function1 onClick, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                TakePictureState pictureState = (TakePictureState)state;
                Composer composer = (Composer)p0;
                Integer i = (Integer)p1;
                // The low bit is always set on flags before updateChangedFlags.
                TakePictureButtonKt.WithTakePicture(pictureState, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            // Kind 1 makes the same call as kind 0; only the local names differ.
            case 1:
                TakePictureState videoState = (TakePictureState)state;
                Composer composer2 = (Composer)p0;
                Integer i2 = (Integer)p1;
                TakePictureButtonKt.WithTakePicture(videoState, onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                ImportImageState imageState = (ImportImageState)state;
                Composer composer3 = (Composer)p0;
                Integer i3 = (Integer)p1;
                ImportImageButtonKt.ImportImageButton(imageState, onClick, composer3, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
