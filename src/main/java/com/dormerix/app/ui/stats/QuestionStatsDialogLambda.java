/*
 * Holds the arguments for QuestionStatsDialogKt.QuestionStatsContent and replays that call when
 * invoked as a Function2 of a Composer and an int. The constructor stores the statistics model,
 * graph, graph data, refresh flag and selection callback. invoke casts the first parameter to
 * Composer and ignores the value of the second. It then calls QuestionStatsContent with the stored
 * values and flags computed from a fixed constant.
 */
package com.dormerix.app.ui.stats;

import com.dormerix.app.model.QuestionStatsModel;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class QuestionStatsDialogLambda implements Function2 {
    // selects the call site this lambda was created for
    public final int $r8$classId;
    public final QuestionStatsGraphData $currentGraphData;
    public final QuestionStatsGraph $graph;
    public final boolean $isRefreshing;
    public final Function1 $onSelect;
    public final QuestionStatsModel $stats;

    public QuestionStatsDialogLambda(QuestionStatsModel questionStatsModel, QuestionStatsGraph questionStatsGraph, QuestionStatsGraphData questionStatsGraphData, boolean z, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.$stats = questionStatsModel;
        this.$graph = questionStatsGraph;
        this.$currentGraphData = questionStatsGraphData;
        this.$isRefreshing = z;
        this.$onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both cases make the same call with the same arguments, so $r8$classId does not change
        // what is shown; any value other than 0 takes the default branch.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The flags come from the constant 521 rather than from a stored field, so every
                // invoke passes the same flags however the lambda was built.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(521);
                QuestionStatsDialogKt.QuestionStatsContent(this.$stats, this.$graph, this.$currentGraphData, this.$isRefreshing, this.$onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(521);
                QuestionStatsDialogKt.QuestionStatsContent(this.$stats, this.$graph, this.$currentGraphData, this.$isRefreshing, this.$onSelect, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
