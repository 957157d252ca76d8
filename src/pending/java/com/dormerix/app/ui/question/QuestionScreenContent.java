/*
 * Holds the full argument list of a QuestionContent call, thirty-seven values plus four flag words
 * and a defaults mask, so the question screen content can be composed again with a Composer handed
 * to invoke. The constructor only stores references and checks nothing; invoke refreshes each flag
 * word and forwards every stored value in constructor order. The State fields keep the State
 * holders themselves, not their values, so every replay passes the same holders.
 */
package com.dormerix.app.ui.question;

import com.dormerix.app.model.QuestionModel;
import com.dormerix.app.model.VoteModel;
import com.dormerix.app.ui.question.model.IdeasNavigationCommandState;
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

public final class QuestionScreenContent implements Function2 {
    public final Modifier modifier;
    public final QuestionModel $question;
    public final QuestionPageState $pageState;
    public final IdeasNavigationCommandState $commandState;
    /**
     * Holds a String, not a State, despite its name; it is forwarded as QuestionContent's fifth
     * argument, while $state1 fills the seventh.
     */
    public final String $state;
    public final List $items;
    public final State $state1;
    public final State $pdfState;
    public final State $searchState;
    /**
     * This is the only primitive among the captured arguments. Unlike the State fields around it,
     * its value is fixed at construction, so every replay sees the selection as it was when this
     * object was built.
     */
    public final boolean $hasSelectedItem;
    public final State $stackedState;
    public final State $listVisible;
    public final VoteModel $lastVote;
    public final Function0 $onDismissLastVote;
    public final Function1 $onVote;
    public final State $pageVisible;
    public final Function1 $onCategorySelected;
    public final Function0 $onPreviousPage;
    public final Function0 $onNextPage;
    public final Function0 $onRefresh;
    public final Function1 $onItemSelected;
    public final Function0 $onPreviousItem;
    public final Function0 $onNextItem;
    public final Function1 $onOpenItem;
    public final Function1 $onShareItem;
    public final Function1 $onReportItem;
    public final Function1 $onInvite;
    public final Function0 $onChangeVote;
    public final Function0 $onEnterSearch;
    public final Function0 $onLeaveSearch;
    public final Function0 $onScrollStarts;
    public final Function0 $onScrollEnds;
    public final Function0 $onValidateVoting;
    public final Function0 $onCancelVoting;
    public final Function0 $scrollMaximizeHandler;
    public final Function2 $options;
    public final Function1 $setCurrentPage;

    /**
     * Every argument is stored by reference without checks, so a null value only reaches
     * QuestionContent when invoke runs.
     */
    public QuestionScreenContent(Modifier modifier, QuestionModel question, QuestionPageState pageState, IdeasNavigationCommandState commandState, String state, List items, State state1, State pdfState, State searchState, boolean hasSelectedItem, State stackedState, State listVisible, VoteModel lastVote, Function0 onDismissLastVote, Function1 onVote, State pageVisible, Function1 onCategorySelected, Function0 onPreviousPage, Function0 onNextPage, Function0 onRefresh, Function1 onItemSelected, Function0 onPreviousItem, Function0 onNextItem, Function1 onOpenItem, Function1 onShareItem, Function1 onReportItem, Function1 onInvite, Function0 onChangeVote, Function0 onEnterSearch, Function0 onLeaveSearch, Function0 onScrollStarts, Function0 onScrollEnds, Function0 onValidateVoting, Function0 onCancelVoting, Function0 scrollMaximizeHandler, Function2 options, Function1 setCurrentPage, int changed, int changed1, int changed2, int changed3, int defaults) {
        this.modifier = modifier;
        this.$question = question;
        this.$pageState = pageState;
        this.$commandState = commandState;
        this.$state = state;
        this.$items = items;
        this.$state1 = state1;
        this.$pdfState = pdfState;
        this.$searchState = searchState;
        this.$hasSelectedItem = hasSelectedItem;
        this.$stackedState = stackedState;
        this.$listVisible = listVisible;
        this.$lastVote = lastVote;
        this.$onDismissLastVote = onDismissLastVote;
        this.$onVote = onVote;
        this.$pageVisible = pageVisible;
        this.$onCategorySelected = onCategorySelected;
        this.$onPreviousPage = onPreviousPage;
        this.$onNextPage = onNextPage;
        this.$onRefresh = onRefresh;
        this.$onItemSelected = onItemSelected;
        this.$onPreviousItem = onPreviousItem;
        this.$onNextItem = onNextItem;
        this.$onOpenItem = onOpenItem;
        this.$onShareItem = onShareItem;
        this.$onReportItem = onReportItem;
        this.$onInvite = onInvite;
        this.$onChangeVote = onChangeVote;
        this.$onEnterSearch = onEnterSearch;
        this.$onLeaveSearch = onLeaveSearch;
        this.$onScrollStarts = onScrollStarts;
        this.$onScrollEnds = onScrollEnds;
        this.$onValidateVoting = onValidateVoting;
        this.$onCancelVoting = onCancelVoting;
        this.$scrollMaximizeHandler = scrollMaximizeHandler;
        this.$options = options;
        this.$setCurrentPage = setCurrentPage;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.defaults = defaults;
    }

    /**
     * The flag words for QuestionContent's parameters are split over four ints; invoke refreshes
     * each one separately and passes them in this order after the Composer.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    /**
     * Bitmask of the parameters that took their default values in the original call; it passes
     * through unchanged, so a replay uses the same defaults.
     */
    public final int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Only the first word gets bit 0 ORed in, the bit Compose reads as forcing the replayed
        // call. For example, a captured changed of 0b110 becomes 0b111 before updateChangedFlags
        // runs.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        int updatedChanged3 = RecomposeScopeImplKt.updateChangedFlags(this.changed3);
        int defaults = this.defaults;
        // Arguments go out in exactly the order the constructor took them. Many neighbouring
        // parameters share a type, such as the Function0 run from onPreviousPage to onRefresh and
        // the eight from onChangeVote to scrollMaximizeHandler, so reordering them here would
        // still compile but wire up the wrong actions.
        QuestionScreenKt.QuestionContent(this.modifier, this.$question, this.$pageState, this.$commandState, this.$state, this.$items, this.$state1, this.$pdfState, this.$searchState, this.$hasSelectedItem, this.$stackedState, this.$listVisible, this.$lastVote, this.$onDismissLastVote, this.$onVote, this.$pageVisible, this.$onCategorySelected, this.$onPreviousPage, this.$onNextPage, this.$onRefresh, this.$onItemSelected, this.$onPreviousItem, this.$onNextItem, this.$onOpenItem, this.$onShareItem, this.$onReportItem, this.$onInvite, this.$onChangeVote, this.$onEnterSearch, this.$onLeaveSearch, this.$onScrollStarts, this.$onScrollEnds, this.$onValidateVoting, this.$onCancelVoting, this.$scrollMaximizeHandler, this.$options, this.$setCurrentPage, composer, updatedChanged, updatedChanged1, updatedChanged2, updatedChanged3, defaults);
        return Unit.INSTANCE;
    }
}
