/*
 * Replays one of six composable calls, chosen by kind, with arguments captured when the instance
 * was built: CreateQuestionsScreenKt.b, WithAvatarEdittionKt.a, RankUpdatesKt.a, SmallUserKt.c,
 * HistoGraphKt.a and StoryScreenKt.a. The four Object fields are untyped slots whose meaning
 * depends on kind, and each branch casts them to the types its call expects. Most branches set the
 * lowest bit of changedFlags, pass it through updateChangedFlags and pass defaultFlags unchanged.
 * Kind 1 instead uses the captured ints as ordinary arguments.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.model.StoryModel;
import com.dormerix.app.model.StoryParagraphModel;
import com.dormerix.app.model.UserModel;
import com.dormerix.app.model.VoteModel;
import com.dormerix.app.ui.onboarding.WithAvatarEdittionKt;
import com.dormerix.app.ui.question.RankUpdatesKt;
import com.dormerix.app.ui.shared.SmallUserKt;
import com.dormerix.app.ui.shared.SmallUserStyle;
import com.dormerix.app.ui.stats.HistoGraphKt;
import com.dormerix.app.ui.stats.LineGraphState;
import com.dormerix.app.ui.stats.LineGraphStyle;
import com.dormerix.app.ui.story.StoryScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CreateStoryScreenContent implements Function2
{
    // Selects which composable this lambda forwards to
    public final int kind;
    /**
     * Untyped slot whose type depends on kind. In the default branch it holds the StoryModel, not
     * the Modifier.
     */
    public final Object target;
    /**
     * Second untyped slot. In the default branch it holds the Modifier, swapped with target
     * compared with kinds 1 to 4.
     */
    public final Object item;
    public final boolean flag;
    public final Object option;
    public final Object extra;
    /**
     * Recomposition flags for every kind except 1, where the value is passed as a plain int in the
     * fourth argument position.
     */
    public final int changedFlags;
    /**
     * Passed unchanged as the last argument in every branch except kind 1, where it becomes the
     * sixth argument.
     */
    public final int defaultFlags;

    /**
     * Builds a kind 1 instance. The ints i and i2 are stored in the flag fields but are forwarded
     * as ordinary arguments.
     */
    public CreateStoryScreenContent(Modifier modifier, boolean z, String str, int i, Integer num, int i2, Function0 function0, int i3) {
        this.kind = 1;
        this.target = modifier;
        this.flag = z;
        this.item = str;
        this.changedFlags = i;
        this.extra = num;
        this.defaultFlags = i2;
        this.option = function0;
    }

    /**
     * General constructor for kinds 0 to 4. Any other kind selects the default branch, which
     * expects target and item in swapped roles.
     */
    public CreateStoryScreenContent(Object target, Object item, boolean flag, Object option, Object extra, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.flag = flag;
        this.option = option;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Builds a default-branch instance with kind 5, storing the Modifier in item and the
     * StoryModel in target, which is the layout that branch reads.
     */
    public CreateStoryScreenContent(Modifier modifier, StoryModel storyModel, boolean z, Function1 function1, Function1 function12, int i, int i2) {
        this.kind = 5;
        this.item = modifier;
        this.target = storyModel;
        this.flag = z;
        this.extra = function1;
        this.option = function12;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A mismatch between kind and the stored value types fails with ClassCastException at the
        // cast. A null slot passes the cast and is forwarded as null.
        switch (this.kind) {
            case 0:
                StoryModel storyModel = (StoryModel) this.target;
                StoryParagraphModel storyParagraphModel = (StoryParagraphModel) this.item;
                Function0 function0 = (Function0) this.option;
                Function1 function1 = (Function1) this.extra;
                // The captured changed flags get their lowest bit set before they are passed on
                // through j1.updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateQuestionsScreenKt.b(storyModel, storyParagraphModel, this.flag, function0, function1, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier = (Modifier) this.target;
                String str = (String) this.item;
                Integer num = (Integer) this.extra;
                Function0 function02 = (Function0) this.option;
                // Kind 1 ignores the captured flags here and always passes updateChangedFlags(1).
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(1);
                WithAvatarEdittionKt.a(modifier, this.flag, str, this.changedFlags, num, this.defaultFlags, function02, composer, updatedFlags1);
                return Unit.INSTANCE;
            case 2:
                Modifier modifier2 = (Modifier) this.target;
                VoteModel voteModel = (VoteModel) this.item;
                Function0 function03 = (Function0) this.option;
                Function1 function12 = (Function1) this.extra;
                // Worked case: changedFlags 4 becomes updateChangedFlags(5).
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RankUpdatesKt.a(modifier2, voteModel, this.flag, function03, function12, composer, updatedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                Modifier modifier3 = (Modifier) this.target;
                UserModel userModel = (UserModel) this.item;
                SmallUserStyle smallUserStyle = (SmallUserStyle) this.option;
                Function1 function13 = (Function1) this.extra;
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SmallUserKt.c(modifier3, userModel, this.flag, smallUserStyle, function13, composer, updatedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                Modifier modifier4 = (Modifier) this.target;
                LineGraphState lineGraphState = (LineGraphState) this.item;
                List list = (List) this.option;
                LineGraphStyle lineGraphStyle = (LineGraphStyle) this.extra;
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HistoGraphKt.a(modifier4, lineGraphState, this.flag, list, lineGraphStyle, composer, updatedFlags4, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Modifier modifier5 = (Modifier) this.item;
                StoryModel storyModel2 = (StoryModel) this.target;
                Function1 function14 = (Function1) this.extra;
                Function1 function15 = (Function1) this.option;
                int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StoryScreenKt.a(modifier5, storyModel2, this.flag, function14, function15, composer, updatedFlags5, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
