/*
 * Reruns one of four composables chosen by mode, using a captured Modifier and two ints. Mode 0
 * delegates to HtmlEditorKt.recomposeHtmlEditorContent with the raw changed number, while modes 1,
 * 2 and the default call IdeaVote, TapTutorial and LoadingScreen directly. In those three branches
 * the incoming number is ignored. Instead, flags with its lowest bit set goes through
 * updateChangedFlags, and flags2 is passed unaltered as the last argument.
 */
package com.dormerix.app.ui.htmleditor;

import com.dormerix.app.ui.loading.LoadingScreenKt;
import com.dormerix.app.ui.shared.IdeaVoteKt;
import com.dormerix.app.ui.tuto.TutoGesturesKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class HtmlEditorComposeDispatcher implements Function2 {
    public final int mode;
    public final Modifier modifier;
    public final int flags;
    public final int flags2;

    public HtmlEditorComposeDispatcher(Modifier modifier, int flags, int flags2, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedObject) {
        int mode = this.mode;
        Composer composer = (Composer) composerValue;
        // The cast runs before the switch, so a non-Integer fails for every mode. A null passes
        // the cast and fails later, at unboxing in mode 0 or at getClass in the other modes.
        Integer changedValue = (Integer) changedObject;
        switch (mode) {
            case 0:
                {
                    // Only this branch uses the number supplied by the caller.
                    int intValue = changedValue;
                    return HtmlEditorKt.recomposeHtmlEditorContent(this.modifier, this.flags, this.flags2, composer, intValue);
                }
            case 1:
                {
                    changedValue.getClass();
                    // For example, a flags value of 4 becomes 5 before updateChangedFlags.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    IdeaVoteKt.IdeaVote(this.modifier, composer, changed, this.flags2);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    changedValue.getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    TutoGesturesKt.TapTutorial(this.modifier, composer, changed, this.flags2);
                    return Unit.INSTANCE;
                }
            // Mode 3 and any other value not matched above render LoadingScreen.
            default:
                {
                    changedValue.getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    LoadingScreenKt.LoadingScreen(this.modifier, composer, changed, this.flags2);
                    return Unit.INSTANCE;
                }
        }
    }
}
