/*
 * Captures every argument of EntityStatsScreenKt.InternalEntityStatsScreen so the call can be
 * repeated later as a Kotlin Function2 of a Composer and an int. The constructor stores the nine
 * arguments and a changed-flags word. invoke casts its first parameter to Composer and reads the
 * second only to discard it. It then derives fresh flags from the stored word and calls the
 * composable with the stored values in constructor order.
 */
package com.dormerix.app.ui.stats;

import com.dormerix.app.model.EntityDataByDate;
import com.dormerix.app.model.GameStatsEntryModel;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class EntityStatsScreenLambda implements Function2 {
    /**
     * The flags word as given at construction; the field is final, so each invoke derives the same
     * flags from it.
     */
    public final int $$changed;
    public final EntityDataByDate $entityData;
    public final GameStatsTab $initialTab;
    public final boolean $isRefreshing;
    public final GameStatsEntryModel $model;
    public final Function0 $onDismiss;
    public final Function1 $onItemSelected;
    public final Function1 $onTabChanged;
    public final Function1 $onValueChange;
    public final GameStatsSince $since;

    public EntityStatsScreenLambda(GameStatsTab gameStatsTab, EntityDataByDate entityDataByDate, GameStatsSince gameStatsSince, boolean z, GameStatsEntryModel gameStatsEntryModel, Function1 function1, Function1 function12, Function1 function13, Function0 function0, int i) {
        this.$initialTab = gameStatsTab;
        this.$entityData = entityDataByDate;
        this.$since = gameStatsSince;
        this.$isRefreshing = z;
        this.$model = gameStatsEntryModel;
        this.$onItemSelected = function1;
        this.$onTabChanged = function12;
        this.$onValueChange = function13;
        this.$onDismiss = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // re-run the composable with the captured arguments
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The arguments must follow InternalEntityStatsScreen's parameter order, which is also the
        // constructor's order. The flags come last and have bit 0 set first, so a stored $$changed
        // of 4 is passed to updateChangedFlags as 5.
        EntityStatsScreenKt.InternalEntityStatsScreen(this.$initialTab, this.$entityData, this.$since, this.$isRefreshing, this.$model, this.$onItemSelected, this.$onTabChanged, this.$onValueChange, this.$onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
