/*
 * Holds the arguments of one UrlImageKt.UrlImage call and repeats it when invoked with a Composer.
 * The modifier, data, content description, aspect ratio, alignment, content scale, alpha,
 * placeholder string and option go back in order. The composer, a change word with the force bit
 * set and the unchanged defaults mask follow them.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UrlImageContentLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Typed Object and passed to UrlImage uncast, so this class puts no limit on what it holds.
     */
    public final Object data;
    public final String contentDescription;
    public final float aspectRatio;
    public final Alignment alignment;
    public final ContentScale contentScale;
    /**
     * The alpha and aspect ratio are both floats, so swapping their positions would still compile;
     * they must stay in UrlImage's order.
     */
    public final float alpha;
    public final String placeholder;
    /**
     * An int passed unchanged, placed after placeholder and before the composer.
     */
    public final int option;
    public final int changed;
    public final int defaults;

    public UrlImageContentLambda(Modifier modifier, Object data, String contentDescription, float aspectRatio, Alignment alignment, ContentScale contentScale, float alpha, String placeholder, int option, int changed, int defaults) {
        this.modifier = modifier;
        this.data = data;
        this.contentDescription = contentDescription;
        this.aspectRatio = aspectRatio;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.placeholder = placeholder;
        this.option = option;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // OR-ing in 1 sets the Compose force bit so the repeated UrlImage call does not skip.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        UrlImageKt.UrlImage(this.modifier, this.data, this.contentDescription, this.aspectRatio, this.alignment, this.contentScale, this.alpha, this.placeholder, this.option, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
