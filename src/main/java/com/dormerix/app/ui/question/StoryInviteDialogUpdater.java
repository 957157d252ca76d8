/*
 * Captures the state and callbacks for an invite dialog so the dialog can be drawn again with a
 * Composer given at invoke time. Kind 0 draws QuestionInviteDialog and any other kind draws
 * StoryInviteDialog. Both dialogs take the same state, select and dismiss arguments.
 */
package com.dormerix.app.ui.question;

import com.dormerix.app.ui.story.StoryInviteDialogKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StoryInviteDialogUpdater implements Function2 {
    // 0: question invite dialog, otherwise the story invite dialog
    public final int kind;
    /**
     * The reference is stored, not a snapshot of its value, so every replay hands the dialog the
     * same MutableState holder.
     */
    public final MutableState $state;
    public final Function1 onSelect;
    public final Function0 onDismiss;

    public StoryInviteDialogUpdater(MutableState state, Function1 onSelect, Function0 onDismiss, int changed, int kind) {
        this.kind = kind;
        this.$state = state;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        switch (kind) {
            case 0:
                // Both branches pass the constant updateChangedFlags(7) rather than a value from
                // the caller, so every replay reports the same argument-change bits.
                QuestionInviteDialogKt.QuestionInviteDialog(this.$state, this.onSelect, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                StoryInviteDialogKt.StoryInviteDialog(this.$state, this.onSelect, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
