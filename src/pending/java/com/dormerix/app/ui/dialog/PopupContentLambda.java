/*
 * Stores the arguments for one of five composable calls so Compose can run the call again when its
 * scope restarts: variant 0 WithSelectItemPopup, 1 UserSegment, 2 SingleQuestionPage, 3
 * Scaffolds.layout, and any other value a ComposableLambda content block with five arguments. Each
 * constructor fixes its variant and spreads its parameters over subject and five numbered slots,
 * sometimes out of order. invoke reads the slots back in the order each target expects and casts
 * each one to its type.
 */
package com.dormerix.app.ui.dialog;

import com.dormerix.app.model.EntitySegmentTranslations;
import com.dormerix.app.model.StoryParagraphModel;
import com.dormerix.app.ui.profile.EditProfileScreenKt;
import com.dormerix.app.ui.story.SingleQuestionPageKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import layout.DensityScope;

import material.Scaffolds;

import androidx.compose.ui.Modifier;

// Restart lambda shared by several composables; the variant selects which one is re-invoked.
public final class PopupContentLambda implements Function2 {
    public final int variant;
    public final Object subject;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * number holds the caller's change flags in variants 0, 1, 2 and 4, but in variant 3 it is the
     * position argument of Scaffolds.layout.
     */
    public final int number;

    /**
     * Builds variant 3 without storing changed, and invoke sends updateChangedFlags(1) as the
     * flags.
     */
    public PopupContentLambda(int position, Function2 topBar, ComposableLambda content, Function2 snackbar, Function2 actionButton, DensityScope insets, Function2 bottomBar, int changed) {
        this.variant = 3;
        this.number = position;
        this.subject = topBar;
        this.first = content;
        this.second = snackbar;
        this.third = actionButton;
        this.fourth = insets;
        this.fifth = bottomBar;
    }

    public PopupContentLambda(ComposableLambda content, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Object fifthArg, int changed) {
        this.variant = 4;
        this.subject = content;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
        this.fourth = fourthArg;
        this.fifth = fifthArg;
        this.number = changed;
    }

    /**
     * Builds variant 0 with selected in second and items in third. invoke reads first, third,
     * second, so WithSelectItemPopup gets title, items and selected in this parameter order.
     */
    public PopupContentLambda(PopupState popupState, String title, List items, String selected, Function1 onSelect, Function0 onDismiss, int changed) {
        this.variant = 0;
        this.subject = popupState;
        this.first = title;
        this.third = items;
        this.second = selected;
        this.fourth = onSelect;
        this.fifth = onDismiss;
        this.number = changed;
    }

    /**
     * Builds variant 1 with translations in fourth and segments in third, which invoke reads back
     * as fourth and then third to restore this parameter order.
     */
    public PopupContentLambda(Modifier modifier, String title, String value, EntitySegmentTranslations translations, List segments, Function2 onChange, int changed) {
        this.variant = 1;
        this.subject = modifier;
        this.first = title;
        this.second = value;
        this.fourth = translations;
        this.third = segments;
        this.fifth = onChange;
        this.number = changed;
    }

    /**
     * Builds variant 2 with the slots shuffled: fourth, first and second hold the three Function1
     * handlers in order, fifth holds the first action and third the second. invoke reads fourth,
     * first, second, fifth, third, which gives SingleQuestionPage the handlers and actions in this
     * constructor's order.
     */
    public PopupContentLambda(StoryParagraphModel paragraph, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function0 firstAction, Function0 secondAction, int changed) {
        this.variant = 2;
        this.subject = paragraph;
        this.fourth = firstHandler;
        this.first = secondHandler;
        this.second = thirdHandler;
        this.fifth = firstAction;
        this.third = secondAction;
        this.number = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                DormerixPopupsKt.WithSelectItemPopup((PopupState) this.subject, (String) this.first, (List) this.third, (String) this.second, (Function1) this.fourth, (Function0) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                break;
            }
            case 1: {
                ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                EditProfileScreenKt.UserSegment((Modifier) this.subject, (String) this.first, (String) this.second, (EntitySegmentTranslations) this.fourth, (List) this.third, (Function2) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                break;
            }
            case 2: {
                ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                SingleQuestionPageKt.SingleQuestionPage((StoryParagraphModel) this.subject, (Function1) this.fourth, (Function1) this.first, (Function1) this.second, (Function0) this.fifth, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1));
                break;
            }
            case 3: {
                ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                Scaffolds.layout(this.number, (Function2) this.subject, (ComposableLambda) this.first, (Function2) this.second, (Function2) this.third, (DensityScope) this.fourth, (Function2) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            default: {
                ((Number) changedArg).intValue();
                // The content block gets the five stored values and the composer. Unlike the other
                // branches, here the low bit is set on the result of updateChangedFlags(number)
                // rather than on its input.
                Composer composer = (Composer) composerArg;
                ((ComposableLambda) this.subject).invoke(this.first, this.second, this.third, this.fourth, this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.number) | 1);
                break;
            }
        }
        return unit;
    }
}
