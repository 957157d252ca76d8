/*
 * Restart callback shared by two composables that take the same title and two no-argument
 * handlers. Kind 0 re-runs PosterImageLayer and any other kind re-runs PhotoBlock. Both paths set
 * the lowest bit of the stored changed flags before passing them through updateChangedFlags, and
 * hand on the title and handlers in the order stored.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.ui.story.DefaultPageKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IdeaPosterContentLambda implements Function2 {
    // Selects which composable this lambda restarts
    public final int kind;
    public final String title;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    /**
     * Caller's changed bitmask. Example: 4 becomes 4 | 1 = 5 at invoke.
     */
    public final int changedFlags;

    public IdeaPosterContentLambda(String title, Function0 onPrimary, Function0 onSecondary, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changedFlags = changedFlags;
    }

    /**
     * The first argument must be a Composer and the second a Number, or the casts throw.
     */
    @Override
    public final Object invoke(Object var1, Object var2) {
        switch (this.kind) {
            case 0:
            { Composer arg0 = (Composer) var1;
                int arg1 = ((Number) var2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                IdeaPosterKt.PosterImageLayer(this.title, this.onPrimary, this.onSecondary, arg0, changedFlags);
                return Unit.INSTANCE;
            }
            default: { Composer arg0 = (Composer) var1;
                int arg1 = ((Number) var2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DefaultPageKt.PhotoBlock(this.title, this.onPrimary, this.onSecondary, arg0, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
