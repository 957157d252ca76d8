/*
 * Repeats one of two composables, chosen by the constructor that built the instance. The
 * PlaceholderStyle constructor sets kind 0 and repeats PictoKt.drawPlaceholder, while the Uri
 * constructor sets kind 1 and repeats VideoPlayerKt.VideoPlayer. Both paths OR the change word
 * with 1 for the Compose force bit and pass the defaults mask unchanged.
 */
package com.dormerix.app.ui.shared;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Source is typed Object so both constructors can fill it, and invoke casts it back by kind.
     * Kind and source therefore have to stay paired, or the cast fails.
     */
    public final Object source;
    public final float size;
    public final int changed;
    public final int defaults;

    public MediaContentLambda(Modifier modifier, float size, PlaceholderStyle placeholderStyle, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.size = size;
        this.source = placeholderStyle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PictoKt.drawPlaceholder(this.modifier, this.size, (PlaceholderStyle) this.source, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            // Every kind other than 0 takes the video path. Here the Uri comes before size, unlike
            // the placeholder call, where the style comes after size.
            default:
                Composer videoComposer = (Composer) composerObject;
                int videoChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VideoPlayerKt.VideoPlayer(this.modifier, (Uri) this.source, this.size, videoComposer, videoChangedFlags, this.defaults);
                return Unit.INSTANCE;
        }
    }

    public MediaContentLambda(Modifier modifier, Uri uri, float size, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.source = uri;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }
}
