/*
 * Shows one of three previews for the same Uri when invoked with a Composer: video for kind 0,
 * photo for kind 1 and cover picture for any other kind.
 */
package com.dormerix.app.ui.createstory;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MediaParagraphActions implements Function2 {
    // Selects which preview is shown.
    public final int kind;
    public final Uri $media;

    /**
     * kind comes from the last parameter, i2, not from i.
     */
    public MediaParagraphActions(Uri media, int i, int i2) {
        this.kind = i2;
        this.$media = media;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        int kind = this.kind;
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        switch (kind) {
            case 0:
                // All three calls pass a fixed mask of 1 through updateChangedFlags, so no value
                // from the caller's changed argument is carried across.
                CreateMediaParagraphScreenKt.VideoPreview(this.$media, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                CreateMediaParagraphScreenKt.PhotoPreview(this.$media, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                CreateMediaParagraphScreenKt.CoverPicturePreview(this.$media, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
