/*
 * Packs the arguments of seven different composable calls into four untyped slots and two int
 * masks, and on invoke casts them back to the types the chosen target expects. The variant set at
 * construction decides both the meaning of each slot and the target. The slot contents and the
 * variant must therefore match, or the casts in invoke throw ClassCastException. The general
 * constructor takes any variant and is the one available for 0 to 3, while three typed
 * constructors fix variants 6, 5 and 4 and place their arguments where those branches read them.
 */
package com.dormerix.app.ui.error;

import com.dormerix.app.model.UserModel;
import com.dormerix.app.ui.recommend.RecommendCellKt;
import com.dormerix.app.ui.shared.InfoCountKt;
import com.dormerix.app.ui.shared.DormerixBottomBarKt;

import androidx.compose.material3.ButtonColors;
import app.ui.compose.Shapes;
import app.ui.compose.ThemeColors;
import app.ui.compose.ThemeKt;
import app.ui.compose.Typography;

import androidx.compose.ui.text.TextStyle;

import h0.LayoutDefaults;
import h0.LayoutSpec;
import h0.ProfileState;
import h0.StatsLayout;
import h0.StatsState;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import v1.ListCategoryCallback;
import androidx.compose.ui.Modifier;

public final class ErrorScreenContent implements Function2 {
    // Selects which composable this instance forwards to.
    public final int variant;
    /**
     * Holds the argument after firstArg, except for variant 4, where it holds the colors that
     * Theme takes first.
     */
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Holds the leading argument of the target in every variant but 4, where it holds the content
     * function that Theme takes last.
     */
    public final Object firstArg;
    /**
     * Variants 0 to 4 use it, with the lowest bit set, as the changed flags. Variants 5 and 6 pass
     * it to the target as a plain argument.
     */
    public final int changedBits;
    /**
     * Variants 0 to 5 pass it as a plain int argument. Variant 6 instead uses it, with the lowest
     * bit set, as the changed flags.
     */
    public final int defaultBits;

    public ErrorScreenContent(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int changedBits, int defaultBits, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes variant 6. The changedBits parameter becomes a plain argument of
     * StatsLayout.withProfile, and defaultBits supplies the flags.
     */
    public ErrorScreenContent(Modifier modifier, StatsState modelState, int changedBits, ProfileState cardState, ComposableLambda content, int defaultBits) {
        this.variant = 6;
        LayoutSpec layoutSpec = LayoutDefaults.defaultSpec;
        this.firstArg = modifier;
        this.secondArg = modelState;
        this.changedBits = changedBits;
        this.thirdArg = cardState;
        this.fourthArg = content;
        this.defaultBits = defaultBits;
    }

    /**
     * Fixes variant 5. The trailing flags parameter is not stored; that branch sends the constant
     * 1597879 through updateChangedFlags instead.
     */
    public ErrorScreenContent(Modifier modifier, StatsState modelState, ListCategoryCallback listCategoryCallback, int changedBits, int defaultBits, ComposableLambda imageObj, int flags) {
        this.variant = 5;
        LayoutSpec layoutSpec = LayoutDefaults.defaultSpec;
        this.firstArg = modifier;
        this.secondArg = modelState;
        this.thirdArg = listCategoryCallback;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
        this.fourthArg = imageObj;
    }

    /**
     * Fixes variant 4 for ThemeKt.Theme. The content function goes into firstArg even though Theme
     * takes it last, and invoke reads the slots back in Theme's order.
     */
    public ErrorScreenContent(ThemeColors colors, Shapes shapes, Typography typography, Function2 function2, int changedBits, int defaultBits) {
        this.variant = 4;
        this.secondArg = colors;
        this.thirdArg = shapes;
        this.fourthArg = typography;
        this.firstArg = function2;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Variant 0 expects a Function2, two Strings and a Function0 in slot order. A slot
                // holding another type throws ClassCastException here.
                ErrorScreenKt.BaseErrorScreen((Function2) firstArg, (String) secondArg, (String) thirdArg, (Function0) fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                RecommendCellKt.RecommendCell((Modifier) firstArg, (UserModel) secondArg, (Function1) thirdArg, (Function1) fourthArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The first slot may hold any Number subtype, because only a Number cast is made.
                InfoCountKt.InfoCount((Number) firstArg, (String) secondArg, (TextStyle) thirdArg, (TextStyle) fourthArg, composer3, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                DormerixBottomBarKt.DormerixBottomBar((Modifier) firstArg, (String) secondArg, (ButtonColors) thirdArg, (Function0) fourthArg, composer4, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The slots are read second, third, fourth, then first, which undoes the
                // constructor's placement so that Theme gets colors, shapes, typography and then
                // content.
                ThemeKt.Theme((ThemeColors) secondArg, (Shapes) thirdArg, (Typography) fourthArg, (Function2) firstArg, composer5, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
                return Unit.INSTANCE;
            case 5:
                LayoutSpec layoutSpec = LayoutDefaults.defaultSpec;
                Composer composer6 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Both masks travel here as ordinary arguments in the order changedBits,
                // defaultBits.
                StatsLayout.withCallback((Modifier) firstArg, (StatsState) secondArg, (ListCategoryCallback) thirdArg, changedBits, defaultBits, (ComposableLambda) fourthArg, composer6, RecomposeScopeImplKt.updateChangedFlags(1597879));
                return Unit.INSTANCE;
            default:
                LayoutSpec layoutSpec2 = LayoutDefaults.defaultSpec;
                Composer composer7 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Any variant value not matched above ends up here, including 6 and negative
                // values.
                StatsLayout.withProfile((Modifier) firstArg, (StatsState) secondArg, changedBits, (ProfileState) thirdArg, (ComposableLambda) fourthArg, composer7, RecomposeScopeImplKt.updateChangedFlags(defaultBits | 1));
                return Unit.INSTANCE;
        }
    }
}
