/*
 * Captures the arguments of one CreateMediaParagraphContent call, namely a pair of flags, the
 * media page, a Uri and three callbacks, and replays it with the given Composer every time invoke
 * runs, returning Unit.
 */
package com.dormerix.app.ui.createstory;

import android.net.Uri;

import com.dormerix.app.ui.createstory.model.StoryParagraphMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MediaParagraphContent implements Function2 {
    public final boolean $animate$delegate;
    /**
     * editMode and the animate flag are both booleans passed first and second, so swapping them at
     * construction compiles unnoticed.
     */
    public final boolean $editMode;
    public final StoryParagraphMedia $page$delegate;
    public final Uri $uri$delegate;
    public final Function1 $onMediaChange;
    /**
     * $onDelete and $onSkip are both Function0, so only their constructor positions tell them
     * apart.
     */
    public final Function0 $onDelete;
    public final Function0 $onSkip;
    public final int $updatedChanged;

    public MediaParagraphContent(boolean animate, boolean editMode, StoryParagraphMedia page, Uri uri, Function1 onMediaChange, Function0 onDelete, Function0 onSkip, int i) {
        this.$animate$delegate = animate;
        this.$editMode = editMode;
        this.$page$delegate = page;
        this.$uri$delegate = uri;
        this.$onMediaChange = onMediaChange;
        this.$onDelete = onDelete;
        this.$onSkip = onSkip;
        this.$updatedChanged = i;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        // The stored mask is ORed with 1 before updateChangedFlags, so a stored 0 goes out as 1.
        CreateMediaParagraphScreenKt.CreateMediaParagraphContent(this.$animate$delegate, this.$editMode, this.$page$delegate, this.$uri$delegate, this.$onMediaChange, this.$onDelete, this.$onSkip, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updatedChanged | 1));
        return Unit.INSTANCE;
    }
}
