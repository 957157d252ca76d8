/*
 * Captures every argument of one of two composable calls so they can be replayed later with a new
 * composer. The arity field, fixed by whichever constructor is used, picks the target: 0 calls
 * ImageKt.LazyListItems with an ItemCount owner, and 1 calls ScrollableLayout.layout with a
 * LazyScrollState owner. Both branches pass the stored modifier, state, item provider, padding,
 * direction, arrangement, stats and content along unchanged and adjust only the two flag words.
 */
package app.di.modules;

import app.database.actions.Arrangement;

import foundation.PaddingValues;

import items.ItemProvider;
import items.StatsList;
import items.StatsState;

import helpers.ImageKt;

import runtime.Composer;
import runtime.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.selladex.ScrollableLayout;

import v1.Modifier;

public final class LazyContentLambda implements Function2 {
    /**
     * Set to 1 by the first constructor and 0 by the second. invoke() treats any value other than
     * 0 as the layout branch.
     */
    public final int arity;
    /**
     * Typed as Object because it holds an ItemCount for arity 0 and a LazyScrollState for arity 1.
     * invoke() casts it to match, so a mismatch fails with ClassCastException.
     */
    public final Object owner;
    public final Modifier modifier;
    public final Function1 content;
    /**
     * Flag words forwarded to the target call. Both branches set bit 0 of changed before running
     * it through updateChangedFlags.
     */
    public final int changed;
    public final int changed2;
    public final LazyMeasureState state;
    public final ItemProvider itemProvider;
    public final Arrangement arrangement;
    public final StatsState statsState;
    public final boolean reverseLayout;
    public final StatsList statsList;
    public final PaddingValues paddingValues;

    public LazyContentLambda(Modifier modifier, LazyMeasureState state, LazyScrollState scrollState, ItemProvider itemProvider, PaddingValues paddingValues, boolean reverseLayout, Arrangement arrangement, StatsList statsList, StatsState statsState, Function1 content, int changed, int changed2) {
        this.arity = 1;
        this.modifier = modifier;
        this.state = state;
        this.owner = scrollState;
        this.itemProvider = itemProvider;
        this.paddingValues = paddingValues;
        this.reverseLayout = reverseLayout;
        this.arrangement = arrangement;
        this.statsList = statsList;
        this.statsState = statsState;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
    }

    public LazyContentLambda(ItemCount itemCount, Modifier modifier, LazyMeasureState state, ItemProvider itemProvider, StatsList statsList, StatsState statsState, PaddingValues paddingValues, boolean reverseLayout, Arrangement arrangement, Function1 content, int changed, int changed2) {
        this.arity = 0;
        this.owner = itemCount;
        this.modifier = modifier;
        this.state = state;
        this.itemProvider = itemProvider;
        this.statsList = statsList;
        this.statsState = statsState;
        this.paddingValues = paddingValues;
        this.reverseLayout = reverseLayout;
        this.arrangement = arrangement;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override // Function2
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (this.arity) {
            case 0:
                ((Integer)changed).getClass();
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);

                // Here changed2 is passed as stored, while the layout branch below first runs it
                // through updateChangedFlags.
                ImageKt.LazyListItems(
                        (ItemCount)this.owner,
                        this.modifier,
                        this.state,
                        itemProvider,
                        statsList,
                        statsState,
                        paddingValues,
                        reverseLayout,
                        arrangement,
                        content,
                        (Composer)composer,
                        updateChangedFlags,
                        this.changed2
                );
                return unit;

            // Reached for arity 1, the only other value the constructors set. The owner is cast to
            // LazyScrollState.
            default:
                ((Integer)changed).getClass();
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.changed | 1);
                ScrollableLayout.layout(
                        this.modifier,
                        this.state,
                        (LazyScrollState)this.owner,
                        itemProvider,
                        paddingValues,
                        reverseLayout,
                        arrangement,
                        statsList,
                        statsState,
                        content,
                        (Composer)composer,
                        updateChangedFlags2,
                        ComposeUtils.updateChangedFlags(this.changed2)
                );
                return unit;
        }
    }
}
