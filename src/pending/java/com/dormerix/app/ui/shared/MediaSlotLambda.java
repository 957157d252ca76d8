/*
 * Replays one of four media composables from two stored objects whose types depend on kind. Kind 0
 * calls CameraPermission with a Modifier and a MutableState, kind 1 calls ImportVideoButton with
 * an ImportVideoState and a callback, kind 2 calls PagerIndicator with a Modifier and a
 * PagerState, and any other kind calls FullScreenVideoDialog with an ExoPlayer and a dismiss
 * callback. The constructor drops its flags argument, so each call uses a fixed changed value.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-invokes the composable selected by kind with the captured arguments.
public final class MediaSlotLambda implements Function2 {
    /**
     * First argument of the chosen composable: a Modifier for kinds 0 and 2, an ImportVideoState
     * for kind 1 and an ExoPlayer otherwise.
     */
    public final Object target;
    public final int kind;
    /**
     * Second argument of the chosen composable: a MutableState for kind 0, a Function1 for kind 1,
     * a PagerState for kind 2 and a Function0 otherwise.
     */
    public final Object callback;

    public MediaSlotLambda(Object target, int flags, int kind, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A stored pair that does not match kind throws ClassCastException at the first cast in
        // its branch.
        switch (kind) {
            case 0:
                {
                    Modifier modifier = (Modifier)target;
                    MutableState state = (MutableState)callback;
                    Composer composer = (Composer)p0;
                    // The second argument is read but unused; each branch passes its own fixed
                    // constant through updateChangedFlags instead.
                    Integer i = (Integer)p1;
                    // CameraPermission also takes a trailing 0, which the other three calls do
                    // not.
                    CameraPermissionKt.CameraPermission(modifier, state, composer, RecomposeScopeImplKt.updateChangedFlags(49), 0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ImportVideoState videoState = (ImportVideoState)target;
                    // The local shadows the field, so this.callback is needed to read the stored
                    // value.
                    Function1 callback = (Function1)this.callback;
                    Composer composer = (Composer)p0;
                    Integer i = (Integer)p1;
                    ImportImageButtonKt.ImportVideoButton(videoState, callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Modifier modifier = (Modifier)target;
                    PagerState pagerState = (PagerState)callback;
                    Composer composer = (Composer)p0;
                    Integer i = (Integer)p1;
                    // PagerIndicator gets 7 here, while kind 0 and the default get 49 and kind 1
                    // gets 1.
                    PagerIndicatorKt.PagerIndicator(modifier, pagerState, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ExoPlayer player = (ExoPlayer)target;
                    Function0 onDismiss = (Function0)callback;
                    Composer composer = (Composer)p0;
                    Integer i = (Integer)p1;
                    VideoPlayerKt.FullScreenVideoDialog(player, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                    return Unit.INSTANCE;
                }
        }
    }
}
