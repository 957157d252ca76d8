/*
 * Holds the arguments of one PictoKt.drawPicto call and repeats it when invoked with a Composer.
 * The data, modifier, content description, width, height, colour filter and the placeholder and
 * error painters go back in order. The composer, a change word with the force bit set and the
 * unchanged defaults mask follow them.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PictoContentLambda implements Function2 {
    /**
     * Typed Object and handed to drawPicto without a cast, so the accepted types are whatever
     * drawPicto accepts.
     */
    public final Object data;
    public final Modifier modifier;
    public final String contentDescription;
    public final float width;
    public final float height;
    /**
     * Held as a boxed Color reference rather than a packed long, so it can be null.
     */
    public final Color colorFilter;
    public final Painter placeholderPainter;
    public final Painter errorPainter;
    public final int changed;
    public final int defaults;

    public PictoContentLambda(Object data, Modifier modifier, String contentDescription, float width, float height, Color colorFilter, Painter placeholderPainter, Painter errorPainter, int changed, int defaults) {
        this.data = data;
        this.modifier = modifier;
        this.contentDescription = contentDescription;
        this.width = width;
        this.height = height;
        this.colorFilter = colorFilter;
        this.placeholderPainter = placeholderPainter;
        this.errorPainter = errorPainter;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // OR-ing in 1 sets the Compose force bit so the repeated drawPicto call does not skip.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PictoKt.drawPicto(this.data, this.modifier, this.contentDescription, this.width, this.height, this.colorFilter, this.placeholderPainter, this.errorPainter, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
