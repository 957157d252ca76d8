/*
 * Captures the arguments of one of two composable calls so Compose can run that call again when
 * its scope restarts: variant 0 re-invokes DormerixPopupsKt.AlertPopup, and any other variant
 * re-invokes QuestionCellKt.QuestionCell. The four Object slots, action and callback are cast back
 * to the target's parameter types on each invoke. The constructor caller must therefore store
 * values of the types the chosen variant expects, or invoke throws ClassCastException.
 */
package com.dormerix.app.ui.dialog;

import kotlin.Function;

import com.dormerix.app.model.QuestionModel;
import com.dormerix.app.ui.question.QuestionCellKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.foundation.layout.PaddingValues;

// Restart lambda shared by several composables; the variant selects which one is re-invoked.
public final class DormerixPopupLambda implements Function2 {
    /**
     * The callback field holds a ComposableLambda for AlertPopup and a Function0 for QuestionCell,
     * depending on variant.
     */
    public final int variant;
    /**
     * In variant 0, first must be a PopupState and second and third Strings; otherwise first is a
     * QuestionModel and second through fourth are Function1 handlers.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Function0 action;
    public final Function callback;
    /**
     * changed holds the caller's change flags and is sent again with its low bit set, while
     * defaults is handed on unchanged.
     */
    public final int changed;
    public final int defaults;

    public DormerixPopupLambda(Object first, Object second, Object third, Object fourth, Function0 action, Function callback, int changed, int defaults, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.action = action;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * changedArg is unboxed only to require a Number, and its value is not used; the flags come
     * from the stored changed field instead.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // fourth must be a PaddingValues in this variant; defaults is passed through to
                // keep the same optional parameters defaulted.
                DormerixPopupsKt.AlertPopup((PopupState) this.first, (String) this.second, (String) this.third, (PaddingValues) this.fourth, this.action, (Function2) this.callback, composer, changed, this.defaults);
                break;
            }
            default: {
                ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 secondAction = (Function0) this.callback;
                QuestionCellKt.QuestionCell((QuestionModel) this.first, (Function1) this.second, (Function1) this.third, (Function1) this.fourth, this.action, secondAction, composer, changed, this.defaults);
                break;
            }
        }
        return unit;
    }
}
