/*
 * Stores the arguments for StoryStatsDialogKt.StoryStatsContent and repeats that call each time it
 * is invoked as a Function2 of a Composer and an int. The constructor keeps the story statistics
 * model, graph, graph data, refresh flag and selection callback. invoke casts the first parameter
 * to Composer and reads the second only as a Number before discarding it. It then calls
 * StoryStatsContent with the stored values in constructor order.
 */
package com.dormerix.app.ui.stats;

import com.dormerix.app.model.StoryStatsModel;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StoryStatsDialogLambda implements Function2 {
    public final StoryStatsGraphData $currentGraphData;
    public final StoryStatsGraph $graph;
    public final boolean $isRefreshing;
    public final Function1 $onSelect;
    public final StoryStatsModel $stats;
    // selects the call site this lambda was created for
    public final int $r8$classId;

    public StoryStatsDialogLambda(StoryStatsModel storyStatsModel, StoryStatsGraph storyStatsGraph, StoryStatsGraphData storyStatsGraphData, boolean z, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.$stats = storyStatsModel;
        this.$graph = storyStatsGraph;
        this.$currentGraphData = storyStatsGraphData;
        this.$isRefreshing = z;
        this.$onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches are identical, so any $r8$classId value, 0 or otherwise, produces the same
        // StoryStatsContent call.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The flags are derived from the constant 521 on every call, not from constructor
                // input.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(521);
                StoryStatsDialogKt.StoryStatsContent(this.$stats, this.$graph, this.$currentGraphData, this.$isRefreshing, this.$onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(521);
                StoryStatsDialogKt.StoryStatsContent(this.$stats, this.$graph, this.$currentGraphData, this.$isRefreshing, this.$onSelect, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
