/*
 * Captures every argument of a QuestionPage call so the page can be drawn again with a Composer
 * provided at invoke time. The constructor takes a modifier, the question, the page state, the
 * item list, a State, a search string, the user, the last vote, six callbacks and three flag
 * words. Invoke refreshes the flag words and calls QuestionPage with the stored values.
 */
package com.dormerix.app.ui.question;

import com.dormerix.app.model.QuestionModel;
import com.dormerix.app.model.UserModel;
import com.dormerix.app.model.VoteModel;
import com.dormerix.app.ui.question.model.QuestionPageState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class QuestionScreenBinder implements Function2 {
    public final int changed;
    public final int changed1;
    public final VoteModel $lastVote;
    public final Function1 $onAction5;
    public final Function1 $onAction6;
    public final Function0 $onAction7;
    public final Function0 $onAction8;
    public final QuestionPageState $pageState;
    public final List $items;
    public final String $searchState1;
    public final UserModel $user11;
    public final Function1 onAction1;
    public final Function1 onAction2;
    public final State state;
    public final QuestionModel storyState1;
    public final Modifier voteState1;

    public QuestionScreenBinder(Modifier modifier, QuestionModel questionModel, QuestionPageState questionPageState, List items, State state, String searchState, UserModel userModel, VoteModel voteModel, Function1 onAction1, Function1 onAction2, Function0 onAction7, Function0 onAction8, Function1 onAction5, Function1 onAction6, int changed, int changed1, int defaults) {
        // The field names do not describe their contents: voteState1 holds the modifier and
        // storyState1 holds the question, and invoke passes them as QuestionPage's first two
        // arguments.
        this.voteState1 = modifier;
        this.storyState1 = questionModel;
        this.$pageState = questionPageState;
        this.$items = items;
        this.state = state;
        this.$searchState1 = searchState;
        this.$user11 = userModel;
        this.$lastVote = voteModel;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        // The Function0 callbacks are stored in $onAction7 and $onAction8 and the Function1
        // callbacks in $onAction5 and $onAction6. Invoke passes 7 and 8 before 5 and 6, which is
        // the order the constructor received them in.
        this.$onAction7 = onAction7;
        this.$onAction8 = onAction8;
        this.$onAction5 = onAction5;
        this.$onAction6 = onAction6;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    public final int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Bit 0 is set on the first flag word only, which forces the replayed call to run; the
        // second word and the defaults mask pass through as captured.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int defaults = this.defaults;
        QuestionScreenKt.QuestionPage(this.voteState1, this.storyState1, this.$pageState, this.$items, this.state, this.$searchState1, this.$user11, this.$lastVote, this.onAction1, this.onAction2, this.$onAction7, this.$onAction8, this.$onAction5, this.$onAction6, composer, updatedChanged, updatedChanged1, defaults);
        return Unit.INSTANCE;
    }
}
