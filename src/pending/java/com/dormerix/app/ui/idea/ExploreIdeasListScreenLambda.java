/*
 * Restart callback for ExploreIdeasListScreenContent that captures its whole argument list: a
 * modifier, the idea list, voter and voted states, the current idea, question and vote, the
 * navigation command state, and thirteen callbacks. Invoking it with a Composer calls the content
 * composable again with the same values in the same order, so recomposition receives exactly what
 * was captured. The field order in the call must match the composable's parameter order, because
 * several neighbouring callbacks share the same Function0 or Function1 type and a swap would still
 * compile.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.model.IdeaModel;
import com.dormerix.app.model.QuestionModel;
import com.dormerix.app.model.VoteModel;
import com.dormerix.app.ui.question.model.IdeasNavigationCommandState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExploreIdeasListScreenLambda implements Function2 {
    public final Modifier colors;
    public final List ideas;
    /**
     * Passed on as the State object itself; this class never reads its value.
     */
    public final State votersState;
    public final IdeaModel idea;
    public final QuestionModel question;
    public final State votedState;
    public final VoteModel vote;
    public final IdeasNavigationCommandState navigationState;
    public final Function1 onIdeaClick;
    public final Function0 onBack;
    public final Function0 onPrevious;
    public final Function1 onFilter;
    /**
     * The only two-argument callback among the stored handlers.
     */
    public final Function2 onVoteChange;
    public final Function1 onTab;
    public final Function1 onSelect;
    /**
     * The six onAction callbacks are passed in index order, 0 through 5, as the last handlers
     * before the Composer. Reordering them here would swap their actions in the content.
     */
    public final Function0 onAction0;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;

    public ExploreIdeasListScreenLambda(Modifier colors, List ideas, State votersState, IdeaModel idea, QuestionModel question, State votedState, VoteModel vote,
            IdeasNavigationCommandState navigationState, Function1 onIdeaClick, Function0 onBack, Function0 onPrevious, Function1 onFilter, Function2 onVoteChange,
            Function1 onTab, Function1 onSelect, Function0 onAction0, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4, Function0 onAction5,
            int changed) {
        this.colors = colors;
        this.ideas = ideas;
        this.votersState = votersState;
        this.idea = idea;
        this.question = question;
        this.votedState = votedState;
        this.vote = vote;
        this.navigationState = navigationState;
        this.onIdeaClick = onIdeaClick;
        this.onBack = onBack;
        this.onPrevious = onPrevious;
        this.onFilter = onFilter;
        this.onVoteChange = onVoteChange;
        this.onTab = onTab;
        this.onSelect = onSelect;
        this.onAction0 = onAction0;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        Composer composer = (Composer) var1;
        int i = ((Number) var2).intValue();
        // The second argument must be a Number for the cast above. The flags come from the
        // constant 805306375 through updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(805306375);
        ExploreIdeasListScreenKt.ExploreIdeasListScreenContent(this.colors, this.ideas, this.votersState, this.idea, this.question, this.votedState, this.vote, this.navigationState, this.onIdeaClick, this.onBack, this.onPrevious, this.onFilter, this.onVoteChange, this.onTab, this.onSelect, this.onAction0, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
