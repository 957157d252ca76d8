/*
 * Replays one of two small composable calls, chosen by kind, with a subject, an enabled flag and a
 * state value captured at construction. Kind 0 casts them to a QuestionDraft and a Function0 for
 * CreateQuestionsScreenKt.f. Any other kind casts them to a Modifier and a PagerState for
 * StoryPagerIndicatorKt.a.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.repository.model.QuestionDraft;
import com.dormerix.app.ui.story.StoryPagerIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class QuestionDraftContentLambda implements Function2 {
    public final int kind;
    public final Object subject;
    public final boolean isEnabled;
    public final Object state;

    /**
     * Kind comes from the second int, and the objects are stored by role, with obj as subject and
     * obj2 as state.
     */
    public QuestionDraftContentLambda(int i, int i2, Object obj, Object obj2, boolean z) {
        this.kind = i2;
        this.subject = obj;
        this.isEnabled = z;
        this.state = obj2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.kind;
        Object stateValue = this.state;
        boolean enabled = this.isEnabled;
        Object subjectValue = this.subject;
        switch (i) {
            case 0:
                QuestionDraft questionDraft = (QuestionDraft) subjectValue;
                Function0 function0 = (Function0) stateValue;
                // The flags are fixed constants rather than captured values, 9 here and 55 in the
                // other branch, each passed through updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
                CreateQuestionsScreenKt.f(questionDraft, enabled, function0, composer, updatedFlags);
                break;
            default:
                Modifier modifier = (Modifier) subjectValue;
                PagerState pagerState = (PagerState) stateValue;
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(55);
                StoryPagerIndicatorKt.a(modifier, enabled, pagerState, composer, updatedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
