/*
 * Captures the arguments for running again either OptionsBottomSheetKt.OptionsBottomSheet (variant
 * 0) or a ComposableLambda content block (any other variant) when Compose restarts the scope. Both
 * variants carry an item, a view model or ninth value, and eight further values. invoke casts the
 * shared Function and Object slots back to the types its branch needs.
 */
package com.dormerix.app.ui.dialog;

import kotlin.Function;

import com.dormerix.app.ui.ModerationViewModel;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

// Restart lambda shared by several composables; the variant selects which one is re-invoked.
public final class OptionsBottomSheetContentLambda implements Function2 {
    public final int variant;
    public final Object item;
    public final Function callback;
    /**
     * viewModel is a ModerationViewModel in variant 0, but in variant 1 it holds ninthArg, the
     * last value given to the content lambda.
     */
    public final Object viewModel;
    public final Object firstHandler;
    public final Object secondHandler;
    public final Object thirdHandler;
    public final Object fourthHandler;
    public final Object fifthHandler;
    public final Object sixthHandler;
    public final Object seventhHandler;
    public final Object eighthHandler;
    public final int changed;

    /**
     * Builds variant 1, sending firstArg through eighthArg to the first through eighth handler
     * slots and ninthArg to viewModel. The content lambda later receives them in exactly this
     * order, after item.
     */
    public OptionsBottomSheetContentLambda(ComposableLambda content, Object item, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Object fifthArg, Object sixthArg, Object seventhArg, Object eighthArg, Object ninthArg, int changed) {
        this.variant = 1;
        this.callback = content;
        this.item = item;
        this.firstHandler = firstArg;
        this.secondHandler = secondArg;
        this.thirdHandler = thirdArg;
        this.fourthHandler = fourthArg;
        this.fifthHandler = fifthArg;
        this.sixthHandler = sixthArg;
        this.seventhHandler = seventhArg;
        this.eighthHandler = eighthArg;
        this.viewModel = ninthArg;
        this.changed = changed;
    }

    /**
     * Variant 0 expects callback to be a Function1 dismiss handler, while variant 1 expects a
     * ComposableLambda there.
     */
    public OptionsBottomSheetContentLambda(Object item, Function1 onDismiss, ModerationViewModel moderationViewModel, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function1 fourthHandler, Function1 fifthHandler, Function1 sixthHandler, Function1 seventhHandler, Function1 eighthHandler, int changed) {
        // Fixes the variant at 0 for the OptionsBottomSheet call, and the eight handlers are
        // stored as plain Objects and cast back to Function1 in invoke.
        this.variant = 0;
        this.item = item;
        this.callback = onDismiss;
        this.viewModel = moderationViewModel;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
        this.seventhHandler = seventhHandler;
        this.eighthHandler = eighthHandler;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = this.changed;
                // The item, dismiss callback, view model and eight handlers reach
                // OptionsBottomSheet in constructor order, with the low bit of the stored flags
                // set through updateChangedFlags.
                OptionsBottomSheetKt.OptionsBottomSheet(this.item, (Function1) this.callback, (ModerationViewModel) this.viewModel, (Function1) this.firstHandler, (Function1) this.secondHandler, (Function1) this.thirdHandler, (Function1) this.fourthHandler, (Function1) this.fifthHandler, (Function1) this.sixthHandler, (Function1) this.seventhHandler, (Function1) this.eighthHandler, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            }
            default: {
                ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                // The content lambda gets item, the eight values, the ninth value and the
                // composer, followed by two flag words: changed with its low bit set, and changed
                // as stored. For example, a stored 4 is sent as 5 and 4, and no updateChangedFlags
                // step is applied here.
                int changed = this.changed;
                ((ComposableLambda) this.callback).invoke(this.item, this.firstHandler, this.secondHandler, this.thirdHandler, this.fourthHandler, this.fifthHandler, this.sixthHandler, this.seventhHandler, this.eighthHandler, this.viewModel, composer, changed | 1, changed);
                break;
            }
        }
        return unit;
    }
}
