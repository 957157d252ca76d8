package com.dormerix.app.ui.stats;

import j1.b1_2;
import j1.b_2;
import j1.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays one of two dialogs with the same open-state and url arguments, picked by the class id.
 */
public final class StatsDialogLambda implements Function2 {
    public final b1_2 $openDialog;
    // 0 shows the question stats dialog, anything else the story stats dialog
    public final int $r8$classId;
    public final Function0 $url;

    /**
     * The first int argument is not stored; only the class id i2 is kept.
     */
    public StatsDialogLambda(b1_2 mutableState, Function0 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.$openDialog = mutableState;
        this.$url = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                n_2 composer = (n_2) obj;
                ((Number) obj2).intValue();
                // Both branches pass the fixed value 7 through b_2.E instead of captured flags.
                int updateChangedFlags = b_2.E(7);
                QuestionStatsDialogKt.QuestionStatsDialog(this.$openDialog, this.$url, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                n_2 composer2 = (n_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = b_2.E(7);
                StoryStatsDialogKt.StoryStatsDialog(this.$openDialog, this.$url, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
