/*
 * Captures the arguments for one of three composables so it can be run later with a Composer
 * supplied at invoke time. The first constructor stores an OpenableItem and eight single-argument
 * callbacks for the question or story bottom sheet, with kind choosing which sheet. The second
 * constructor fixes kind to 2 and reuses the same untyped fields to hold content, text, modifier
 * and a layout option for w_2.d. Invoke casts each field back to the type that its kind expects.
 */
package com.dormerix.app.ui.question;

import com.dormerix.app.manager.OpenableItem;
import com.dormerix.app.model.QuestionModel;
import com.dormerix.app.model.StoryModel;
import com.dormerix.app.ui.story.StoryBottomSheetKt;

import androidx.compose.runtime.Composer;

import v1.e_2;
import androidx.compose.ui.Modifier;

import w5.b0_2;

import da.w_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class QuestionActionHandler implements Function2 {
    // 0: question sheet, 1: story sheet, otherwise the content composable
    public final int kind;
    /**
     * Untyped because its meaning depends on kind: a QuestionModel for kind 0, a StoryModel for
     * kind 1 and a b0_2 for kind 2.
     */
    public final Object $item;
    /**
     * These three fields hold callbacks six to eight for the bottom sheets, or the text, modifier
     * and layout option for kind 2; they are typed Object so one set of fields serves both uses.
     */
    public final Object $onAction6;
    public final Object $onAction7;
    public final Object $onAction8;
    public final Function1 onAction1;
    public final Function1 onAction2;
    public final Function1 onAction3;
    public final Function1 onAction4;
    public final Function1 onAction5;

    /**
     * Kind must match the item's runtime type: kind 0 needs a QuestionModel and kind 1 a
     * StoryModel, or the cast in invoke throws ClassCastException. Any other kind sends these
     * values down the default branch, whose casts to b0_2, String, Modifier and e_2 expect what
     * the second constructor stores.
     */
    public QuestionActionHandler(OpenableItem openableItem, Function1 onAction1, Function1 onAction2, Function1 onAction3, Function1 onAction4, Function1 onAction5, Function1 onAction6, Function1 onAction7, Function1 onAction8, int changed, int kind) {
        this.kind = kind;
        this.$item = openableItem;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.$onAction6 = onAction6;
        this.$onAction7 = onAction7;
        this.$onAction8 = onAction8;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                {
                    QuestionModel questionModel = (QuestionModel) this.$item;
                    Function1 onAction6 = (Function1) this.$onAction6;
                    Function1 onAction7 = (Function1) this.$onAction7;
                    Function1 onAction8 = (Function1) this.$onAction8;
                    Composer composer = (Composer) composerObject;
                    ((Number) changedObject).intValue();
                    // Both bottom-sheet branches pass the constant flag word
                    // updateChangedFlags(1), with bit 0 set, instead of flags carried over from
                    // the first call.
                    QuestionBottomSheetKt.QuestionBottomSheet(questionModel, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, onAction6, onAction7, onAction8, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    StoryModel storyModel = (StoryModel) this.$item;
                    Function1 onAction6 = (Function1) this.$onAction6;
                    Function1 onAction7 = (Function1) this.$onAction7;
                    Function1 onAction8 = (Function1) this.$onAction8;
                    Composer composer = (Composer) composerObject;
                    ((Number) changedObject).intValue();
                    StoryBottomSheetKt.StoryBottomSheet(storyModel, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, onAction6, onAction7, onAction8, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The second constructor always reaches this branch with kind 2, and any kind
                    // other than 0 or 1 lands here as well.
                    b0_2 content = (b0_2) this.$item;
                    String text = (String) this.$onAction6;
                    Modifier modifier = (Modifier) this.$onAction7;
                    e_2 layoutOption = (e_2) this.$onAction8;
                    Composer composer = (Composer) composerObject;
                    ((Number) changedObject).intValue();
                    // This branch passes the constant 385 through updateChangedFlags, a different
                    // fixed flag word from the sheets' 1.
                    w_2.d(content, text, modifier, layoutOption, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds the kind 2 variant: content goes into $item, and text, modifier and layout option go
     * into the three Object fields in that order, which is the order the default branch of invoke
     * reads them back.
     */
    public QuestionActionHandler(b0_2 content, String text, Modifier modifier, e_2 layoutOption, Function1 onAction1, Function1 onAction2, Function1 onAction3, Function1 onAction4, Function1 onAction5, int changed) {
        this.kind = 2;
        this.$item = content;
        this.$onAction6 = text;
        this.$onAction7 = modifier;
        this.$onAction8 = layoutOption;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
    }
}
