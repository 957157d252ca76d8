/*
 * Replays either EditStoryScreenKt.a or a stored ComposableLambdaImpl, depending on kind, with
 * twelve captured values whenever it is invoked with a Composer. The twelve Object slots are
 * untyped. Kind 0 casts them to a StoryModel, a List, eight Function1 values, a Function2 and a
 * Function0. Every other kind treats the first slot as the lambda and the other eleven as its
 * arguments. Both paths pass two flags words derived from changedFlags and changedFlags1.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.model.StoryModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class EditStoryContentLambda implements Function2 {
    public final int kind;
    public final Object story;
    public final Object items;
    public final Object onEdit;
    public final Object onDelete;
    public final Object onMove;
    public final Object onSave;
    public final Object onPublish;
    public final Object onSkip;
    public final Object onClick;
    public final Object onChange;
    public final Object onConfirm;
    public final Object onDismiss;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * The twelve Object arguments fill the slots in order, followed by the two flags words. Kind
     * is the last parameter even though it is the first field.
     */
    public EditStoryContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, int i, int i2, int i3) {
        this.kind = i3;
        this.story = obj;
        this.items = obj2;
        this.onEdit = obj3;
        this.onDelete = obj4;
        this.onMove = obj5;
        this.onSave = obj6;
        this.onPublish = obj7;
        this.onSkip = obj8;
        this.onClick = obj9;
        this.onChange = obj10;
        this.onConfirm = obj11;
        this.onDismiss = obj12;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only 0 picks EditStoryScreenKt.a; any other kind, negative values included, takes the
        // lambda path.
        switch (this.kind) {
            case 0:
                // A slot holding the wrong type for kind 0 throws ClassCastException here, while
                // null values pass the casts and are forwarded as null.
                StoryModel storyModel = (StoryModel) this.story;
                List list = (List) this.items;
                Function1 function1 = (Function1) this.onEdit;
                Function1 function12 = (Function1) this.onDelete;
                Function1 function13 = (Function1) this.onMove;
                Function1 function14 = (Function1) this.onSave;
                Function1 function15 = (Function1) this.onPublish;
                Function1 function16 = (Function1) this.onSkip;
                Function1 function17 = (Function1) this.onClick;
                Function1 function18 = (Function1) this.onChange;
                Function2 function2 = (Function2) this.onConfirm;
                Function0 function0 = (Function0) this.onDismiss;
                // The lowest bit is set inside the j1.updateChangedFlags argument here, but for the other kind
                // it is ORed onto the result; the two branches are not the same.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                EditStoryScreenKt.a(storyModel, list, function1, function12, function13, function14, function15, function16, function17, function18, function2, function0, composer, updatedFlags, updatedFlags1);
                return Unit.INSTANCE;
            default:
                // Re-invokes a composable lambda with eleven arguments
                ComposableLambdaImpl composableLambda = (ComposableLambdaImpl) this.story;
                // Worked case with changedFlags 4: this branch computes updateChangedFlags(4) and
                // then sets bit 0 of the result, whereas kind 0 would compute
                // updateChangedFlags(5).
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                // The lambda's first and second parameters come from items and onEdit, so the
                // story slot is never forwarded as an argument.
                composableLambda.l(this.items, this.onEdit, this.onDelete, this.onMove, this.onSave, this.onPublish, this.onSkip, this.onClick, this.onChange, this.onConfirm, this.onDismiss, composer, updatedFlags2, updatedFlags3);
                return Unit.INSTANCE;
        }
    }
}
