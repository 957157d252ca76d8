/*
 * Stores the arguments for one of three composable calls so Compose can repeat the call when its
 * scope restarts: variant 0 re-invokes BottomSheetLanguageButton, variant 1 ProfileIdeas, and any
 * other value calls Container on a stored FieldDefaults object. Each constructor fixes its own
 * variant. The shared slots primary, flag, second, third and fourth hold different types in each
 * variant, and invoke restores those types by casting.
 */
package com.dormerix.app.ui.dialog;

import com.dormerix.app.ui.profile.ProfileIdeasKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import interaction.InteractionTracker;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import material.FieldColors;
import material.FieldDefaults;

import androidx.compose.ui.Modifier;

import style.ScreenStyle;

// Restart lambda shared by several composables; the variant selects which one is re-invoked.
public final class DialogSheetLambda implements Function2 {
    public final int variant;
    public final Object primary;
    /**
     * flag carries selected in variant 0, editable in variant 1 and enabled in variant 2.
     */
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds variant 2, and the changed argument is not kept because invoke uses the constant
     * 114822145 as its flag word.
     */
    public DialogSheetLambda(FieldDefaults defaults, boolean enabled, InteractionTracker interactions, FieldColors colors, ScreenStyle shape, int changed) {
        this.variant = 2;
        FieldDefaults instance = FieldDefaults.INSTANCE;
        FieldDefaults sameInstance = FieldDefaults.INSTANCE;
        this.primary = defaults;
        this.flag = enabled;
        this.second = interactions;
        this.third = colors;
        this.fourth = shape;
    }

    /**
     * Builds variant 1 without storing number. The slots follow the parameter order of
     * ProfileIdeas rather than this list: second holds onMore, third the header and fourth
     * onIdeaClick.
     */
    public DialogSheetLambda(int number, List ideas, Function0 onMore, Function1 onIdeaClick, Function2 header, boolean editable) {
        this.variant = 1;
        this.primary = ideas;
        this.flag = editable;
        this.second = onMore;
        this.third = header;
        this.fourth = onIdeaClick;
    }

    /**
     * Builds variant 0 without storing changed, and invoke passes updateChangedFlags(1) instead.
     */
    public DialogSheetLambda(Modifier modifier, String title, String value, boolean selected, Function0 onClick, int changed) {
        this.variant = 0;
        this.primary = modifier;
        this.second = title;
        this.third = value;
        this.flag = selected;
        this.fourth = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                BottomSheetButtonKt.BottomSheetLanguageButton((Modifier) this.primary, (String) this.second, (String) this.third, this.flag, (Function0) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            case 1: {
                ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                ProfileIdeasKt.ProfileIdeas((List) this.primary, this.flag, (Function0) this.second, (Function2) this.third, (Function1) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            default: {
                FieldDefaults instance = FieldDefaults.INSTANCE;
                FieldDefaults sameInstance = FieldDefaults.INSTANCE;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Container is then called on the FieldDefaults object captured in primary, not on
                // FieldDefaults.INSTANCE, so the instance passed at construction is the one that
                // receives the call.
                int changed = RecomposeScopeImplKt.updateChangedFlags(114822145);
                ((FieldDefaults) this.primary).Container(this.flag, (InteractionTracker) this.second, (FieldColors) this.third, (ScreenStyle) this.fourth, composer, changed);
                break;
            }
        }
        return unit;
    }
}
