/*
 * Routes one Function2 to eight composables chosen by caseIndex: the idea detail view, welcome
 * content, a category drop-down item, a story invite screen, three TutorialPopup content methods,
 * and a ScreenTemplates template for any other index. first, second and callback are shared slots
 * whose types change per branch, while enabled always travels as the boolean argument. Two
 * constructors fix caseIndex for the welcome and invite variants. The other two take caseIndex
 * from the caller, who must pair it with matching slot types.
 */
package com.dormerix.app.ui.idea;

import kotlin.Function;
import com.dormerix.app.model.IdeaModel;
import com.dormerix.app.model.Tutorial;
import com.dormerix.app.ui.onboarding.WelcomeScreenKt;
import com.dormerix.app.ui.question.ListCategoryDropDownKt;
import com.dormerix.app.ui.question.model.ListCategory;
import com.dormerix.app.ui.story.StoryInviteDialogKt;
import com.dormerix.app.ui.tuto.TutorialPopup;
import components.ScreenTemplates;
import androidx.compose.runtime.internal.ComposableLambda;
import invite.InviteOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Composable lambda calling one of several screens with its captured parameters, chosen by caseIndex
public final class MultiScreenLambda implements Function2 {

    public final int flags;
    /**
     * Passed as the boolean argument of every target, in the position each target expects.
     */
    public final boolean enabled;
    /**
     * The field holds a Function1 for variant 0, a Function for the six-argument first-object
     * variants, a Function0 for 2, 4, 5 and 6, and InviteOptions for 3; each case in invoke casts
     * it back to the type it stored.
     */
    public final Object callback;
    /**
     * In cases 4 to 6 this holds the TutorialPopup whose content method is called. Elsewhere it
     * holds the leading argument, except in case 1, where it is the Function0 passed last.
     */
    public final Object first;
    public final Object second;
    public final int caseIndex;

    // Variant used in StoryInviteDialogKt: (String, boolean, InviteOptions, Function1)
    public MultiScreenLambda(String message, boolean enabled, InviteOptions options,
                             Function1<? super String, Unit> onMessageChange, int flags) {
        this.flags = flags;
        this.enabled = enabled;
        // The message callback goes in second and the InviteOptions in callback, matching the
        // casts in case 3.
        this.second = onMessageChange;
        this.first = message;
        this.callback = options;
        this.caseIndex = 3;
    }

    // Variant used in WelcomeScreenKt: (boolean, Function1, Function1, Function0)
    public MultiScreenLambda(boolean enabled, Function1<? super String, Unit> onMessageChange,
                             Function1<? super String, Unit> onDismiss, Function0<Unit> onInviteClick,
                             int flags) {
        this.flags = flags;
        // onInviteClick is stored in first even though WelcomeScreenContent takes it last; case 1
        // puts the slots back in order.
        this.second = onMessageChange;
        this.callback = onDismiss;
        this.first = onInviteClick;
        this.caseIndex = 1;
        this.enabled = enabled;
    }

    /**
     * Used with a Function callback. caseIndex 0 expects an IdeaModel and a Function1, while the
     * default branch expects a Function0, a Modifier and a ComposableLambda.
     */
    public MultiScreenLambda(Object first, boolean enabled, Object second, Function callback,
                             int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Used for the Function0 callback variants. Index 2 expects a Modifier and a ListCategory, and
     * 4, 5 and 6 expect a TutorialPopup with the matching Tutorial subtype.
     */
    public MultiScreenLambda(Object first, Object second, boolean enabled, Function0<Unit> onClick,
                             int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.callback = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch ORs 1 into flags before updateChangedFlags, so 2 becomes 3. p1 must be the
        // Composer, and p2 is not read.
        switch (caseIndex) {
            default:
                // Any index without its own case, such as 7, lands here and needs first to be a
                // Function0 and callback a ComposableLambda.
                ScreenTemplates.Template((Function0) first, enabled, (Modifier) second, (ComposableLambda) callback, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            // Cases 4, 5 and 6 call instance methods on the TutorialPopup held in first, each with
            // a different Tutorial subtype taken from second.
            case 4:
                ((TutorialPopup) first).SwipeContent((Tutorial.SwipeTutorial) second, enabled, (Function0) callback, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 1:
                WelcomeScreenKt.WelcomeScreenContent(enabled, (Function1) second, (Function1) callback, (Function0) first, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 3:
                StoryInviteDialogKt.StoryInviteScreen((String) first, enabled, (InviteOptions) callback, (Function1) second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 2:
                ListCategoryDropDownKt.ListCategoryDropDownItem((Modifier) first, (ListCategory) second, enabled, (Function0) callback, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 5:
                ((TutorialPopup) first).SimpleContent((Tutorial.SimpleTutorial) second, enabled, (Function0) callback, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 6:
                ((TutorialPopup) first).TapContent((Tutorial.TapTutorial) second, enabled, (Function0) callback, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 0:
                // The Function1 in second is passed before the one in callback.
                IdeaDetailScreenKt.IdeaDetail((IdeaModel) first, enabled, (Function1) second, (Function1) callback, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
