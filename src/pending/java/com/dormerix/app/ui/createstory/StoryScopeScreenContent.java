/*
 * Stores a title, a content description, a long and a click callback, and on each invoke calls
 * StoryScope with them and the given Composer, returning Unit.
 */
package com.dormerix.app.ui.createstory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StoryScopeScreenContent implements Function2 {
    /**
     * The two Strings are stored by position, so title and contentDescription can be swapped at a
     * call site without any compile error.
     */
    public final String $title;
    public final String $contentDescription;
    /**
     * Kept as a raw long and handed on unchanged.
     */
    public final long $backgroundColor;
    public final Function0 $onClick;

    /**
     * The trailing int is not stored, and the changed mask is always RecomposeScopeImplKt.updateChangedFlags(1).
     */
    public StoryScopeScreenContent(String title, String contentDescription, long backgroundColor, Function0 onClick, int i) {
        this.$title = title;
        this.$contentDescription = contentDescription;
        this.$backgroundColor = backgroundColor;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        CreateStoryScopeScreenKt.StoryScope(this.$title, this.$contentDescription, this.$backgroundColor, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
