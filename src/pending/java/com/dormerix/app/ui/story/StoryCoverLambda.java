/*
 * Replays StoryCoverKt.StoryProgress for a stored StoryModel when invoked as a Function2 of a
 * Composer and an int. The flags come from the stored $$changed with bit 0 set.
 */
package com.dormerix.app.ui.story;

import com.dormerix.app.model.StoryModel;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StoryCoverLambda implements Function2 {
    public final int $$changed;
    public final StoryModel $story;
    // selects the call site this lambda was created for
    public final int $r8$classId;

    /**
     * The second constructor argument becomes $$changed and the third becomes $r8$classId, the
     * reverse of the field order.
     */
    public StoryCoverLambda(StoryModel storyModel, int i, int i2) {
        this.$r8$classId = i2;
        this.$story = storyModel;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The two branches are identical, so $r8$classId does not change the call; a $$changed of
        // 2, for example, reaches updateChangedFlags as 3 either way.
        switch (this.$r8$classId) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                StoryCoverKt.StoryProgress(this.$story, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                StoryCoverKt.StoryProgress(this.$story, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
