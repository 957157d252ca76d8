/*
 * Holds all the arguments of one CreateStoryCoverImageContent call so that call can be repeated:
 * the constructor captures six values plus the caller's changed flags, and each invoke replays the
 * call with the Composer it is handed and returns Unit.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.model.StoryModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Restart lambda for the cover image content.
public final class CreateStoryCoverImageLambda implements Function2 {

    public final boolean showImage;
    public final boolean showProgress;
    public final StoryModel model;
    public final Function0 onRetry;
    public final Function0 onSave;
    public final Function1 onChange;
    public final int changedFlags;

    public CreateStoryCoverImageLambda(
            boolean showImage,
            boolean showProgress,
            StoryModel model,
            Function0 onRetry,
            Function0 onSave,
            Function1 onChange,
            int changedFlags
    ) {
        this.showImage    = showImage;
        this.showProgress = showProgress;
        this.model  = model;
        this.onRetry    = onRetry;
        this.onSave     = onSave;
        this.onChange   = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // ORing 1 into the stored flags before updateChangedFlags sets the lowest bit in every
        // replay; with changedFlags 6 the value updated is 7. The changed argument of invoke is
        // never read.
        int updateFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CreateStoryCoverImageScreenKt.CreateStoryCoverImageContent(
                this.showImage, this.showProgress, this.model,
                this.onRetry, this.onSave, this.onChange,
                (Composer) composer, updateFlags);
        return Unit.INSTANCE;
    }
}
