/*
 * Holds every argument for one call of CreateQuestionsScreenKt.a and replays that call when
 * invoked with a Composer, so the composable can run again with the same inputs. The fourteen
 * captured values are passed in their stored order. They are followed by the Composer and two
 * flags words derived from changedFlags and changedFlags1.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.repository.model.QuestionDraft;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CreateQuestionsContentLambda implements Function2 {
    public final boolean showCover;
    public final boolean showSkip;
    public final List questions;
    public final int questionIndex;
    public final QuestionDraft questionDraft;
    public final Function1 onUpdate;
    public final Function0 onCancel;
    public final Function1 onSave;
    public final Function0 onDone;
    public final Function1 onDelete;
    public final Function1 onEdit;
    public final Function2 onMove;
    public final Function0 onAdd;
    public final Function0 onFinish;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * Arguments are stored in the same order in which they are later passed to
     * CreateQuestionsScreenKt.a, and the final two ints are the changed flags words.
     */
    public CreateQuestionsContentLambda(boolean z, boolean z2, List list, int i, QuestionDraft questionDraft, Function1 function1, Function0 function0, Function1 function12, Function0 function02, Function1 function13, Function1 function14, Function2 function2, Function0 function03, Function0 function04, int i2, int i3) {
        this.showCover = z;
        this.showSkip = z2;
        this.questions = list;
        this.questionIndex = i;
        this.questionDraft = questionDraft;
        this.onUpdate = function1;
        this.onCancel = function0;
        this.onSave = function12;
        this.onDone = function02;
        this.onDelete = function13;
        this.onEdit = function14;
        this.onMove = function2;
        this.onAdd = function03;
        this.onFinish = function04;
        this.changedFlags = i2;
        this.changedFlags1 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer. The Integer is unboxed
        // and then ignored, so a null second argument throws NullPointerException instead of being
        // passed on.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flags word gets its lowest bit set. The second is passed through j1.updateChangedFlags
        // unchanged, so the two words must not be swapped.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // Worked case: with both words at 0, the first is sent as updateChangedFlags(1) and the
        // second as updateChangedFlags(0).
        CreateQuestionsScreenKt.a(this.showCover, this.showSkip, this.questions, this.questionIndex, this.questionDraft, this.onUpdate, this.onCancel, this.onSave, this.onDone, this.onDelete, this.onEdit, this.onMove, this.onAdd, this.onFinish, composer, updatedFlags, updatedFlags1);
        return Unit.INSTANCE;
    }
}
