/*
 * Selects one of three composables by caseIndex (the idea detail language view, the scanner screen
 * or the story screen) and replays it with captured arguments whenever Compose invokes the object
 * with a Composer. Each constructor fixes its own caseIndex and spreads its arguments across two
 * booleans and three shared Object slots, which invoke casts back per branch. The masks given to
 * updateChangedFlags are constants written in invoke.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.ui.scanner.ScannerScreenKt;
import com.dormerix.app.ui.story.StoryScreenKt;
import androidx.navigation.NavController;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Composable lambda invoking a top-level @Composable target with the captured
// parameters, chosen by caseIndex.
public final class ScreenContentLambda implements Function2 {

    /**
     * enabled and expanded are the two booleans every target takes, always passed in that order.
     */
    public final boolean enabled;
    public final boolean expanded;
    public final Object first;
    public final Object second;
    /**
     * Holds a Function0 for cases 0 and 1 and the story title String for case 2, which is why it
     * is typed Object.
     */
    public final Object callback;
    public final int caseIndex;

    // (Modifier, String, boolean, boolean, Function0) -> IdeaDetailScreenKt.LanguageView
    public ScreenContentLambda(Modifier modifier, String label, boolean enabled,
                               boolean expanded, Function0<Unit> onDismiss, int flags) {
        this.caseIndex = 0;
        this.first = modifier;
        this.second = label;
        this.enabled = enabled;
        this.expanded = expanded;
        this.callback = onDismiss;
    }

    // (boolean, boolean, Function0, Function0, Function1) -> ScannerScreenKt.ScannerScreen
    public ScreenContentLambda(boolean enabled, boolean expanded, Function0<Unit> callback,
                               Function0<Unit> first, Function1<? super String, Unit> onClickResult, int flags) {
        this.caseIndex = 1;
        this.enabled = enabled;
        // The result callback goes to second and a Function0 to first; case 1 casts them back in
        // that arrangement.
        this.second = onClickResult;
        this.expanded = expanded;
        this.callback = callback;
        this.first = first;
    }

    // (NavController, String, String, boolean, boolean) -> StoryScreenKt.StoryScreen
    public ScreenContentLambda(NavController navigator, String ideaId, String storyTitle,
                               boolean getQuestionAwaitCloseAsync, boolean hasQuestionAwaitCloseAsync, int flags) {
        // The last two boolean arguments are stored as enabled and expanded and forwarded to
        // StoryScreen in the same order.
        this.caseIndex = 2;
        this.first = navigator;
        this.second = ideaId;
        this.callback = storyTitle;
        this.enabled = getQuestionAwaitCloseAsync;
        this.expanded = hasQuestionAwaitCloseAsync;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            default:
                // The default branch only handles case 2; any caseIndex other than 0 or 1 would
                // try to cast first to NavController.
                StoryScreenKt.StoryScreen((NavController) first, (String) second, (String) callback, enabled, expanded, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                // callback is passed before first, the order in which ScannerScreen takes its two
                // Function0 arguments.
                ScannerScreenKt.ScannerScreen(enabled, expanded, (Function0) callback, (Function0) first, (Function1) second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 0:
                // Uses its own constant mask, unlike the other two branches, which both pass 1.
                IdeaDetailScreenKt.LanguageView((Modifier) first, (String) second, enabled, expanded, (Function0) callback, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
        }
    }
}
