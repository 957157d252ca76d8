/*
 * Handles the media3 PlayerView fullscreen button in one of two ways chosen by kind. Kind 0 stores
 * the new fullscreen flag in a MutableState. Any other kind logs through ErrorReporterHolder and
 * runs a no-argument callback, without using the flag.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.MutableState;
import androidx.media3.ui.PlayerView;

import kotlin.jvm.functions.Function0;

public final class FullscreenClickListener implements PlayerView.FullscreenButtonClickListener {
    public final int kind;
    public final Object target;

    public FullscreenClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.media3.ui.PlayerView.FullscreenButtonClickListener
    public final void onFullscreenButtonClick(boolean isFullscreen) {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue(Boolean.valueOf(isFullscreen));
                return;
            default:
                // The target must match the kind, a MutableState for 0 and a Function0 otherwise,
                // or the cast throws ClassCastException.
                Function0 onClick = (Function0) this.target;
                reporting.ErrorReporterHolder.INSTANCE.info(null);
                onClick.invoke();
                return;
        }
    }
}
