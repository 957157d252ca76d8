/*
 * Wraps one of two dialog composables, chosen by $r8$classId, as a Function2 over a Composer and
 * an int. Both dialogs receive the same MutableState object the caller handed in, so the caller
 * and whichever dialog runs share one open state. Both also receive the same Function0.
 */
package com.dormerix.app.ui.stats;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StatsDialogLambda implements Function2 {
    public final MutableState $openDialog;
    // 0 shows the question stats dialog, anything else the story stats dialog
    public final int $r8$classId;
    /**
     * Zero-argument callback, passed unchanged as the second argument to whichever dialog is
     * shown.
     */
    public final Function0 $url;

    public StatsDialogLambda(MutableState mutableState, Function0 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.$openDialog = mutableState;
        this.$url = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Example: an instance built with i2 of 0 calls QuestionStatsDialog, while 1 or any other
        // value falls to StoryStatsDialog.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Both branches pass the fixed value 7 through updateChangedFlags instead of captured flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                QuestionStatsDialogKt.QuestionStatsDialog(this.$openDialog, this.$url, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(7);
                StoryStatsDialogKt.StoryStatsDialog(this.$openDialog, this.$url, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
