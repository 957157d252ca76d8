/*
 * Captures the five arguments and changed flags of a CreateStoryCoverTextScreen call and repeats
 * that call, with the Composer it receives, each time invoke runs.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.model.StoryModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Restart lambda for the cover text screen.
public final class CreateStoryCoverTextLambda implements Function2 {

    public final StoryModel model;
    public final boolean enabled;
    public final boolean loading;
    public final Function0 onClick;
    public final Function1 onChange;
    public final int changedFlags;

    /**
     * Parameter names differ from the fields they fill (storyModel, isEnabled, isLoading,
     * callback), and enabled and loading are both booleans, so swapping them would still compile.
     */
    public CreateStoryCoverTextLambda(
            StoryModel storyModel,
            boolean isEnabled,
            boolean isLoading,
            Function0 onClick,
            Function1 callback,
            int changedFlags
    ) {
        this.model = storyModel;
        this.enabled     = isEnabled;
        this.loading     = isLoading;
        this.onClick = onClick;
        this.onChange    = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The low bit is always set in the flags passed on and the changed argument is ignored;
        // for changedFlags 0 the screen receives updateChangedFlags(1).
        int updateFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CreateStoryCoverTextScreenKt.CreateStoryCoverTextScreen(
                this.model, this.enabled, this.loading,
                this.onClick, this.onChange,
                (Composer) composer, updateFlags);
        return Unit.INSTANCE;
    }
}
