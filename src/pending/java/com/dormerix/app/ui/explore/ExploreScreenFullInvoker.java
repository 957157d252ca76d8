/*
 * Captures every argument of one ExploreScreen call so that invoking it with a Composer repeats
 * that call with the same values. The captured values are the idea and vote lists, the user, the
 * page state, the navigation command, two State holders, a vote and a set of callbacks, plus three
 * changed masks. The masks are fixed at construction. On each invocation all three are passed
 * through updateChangedFlags, and only the first has its lowest bit forced on. The Integer given
 * at invocation is only cast and null-checked.
 */
package com.dormerix.app.ui.explore;

import com.dormerix.app.model.UserModel;
import com.dormerix.app.model.VoteModel;
import com.dormerix.app.ui.question.model.IdeasNavigationCommandState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExploreScreenFullInvoker implements Function2 {
    public final List ideas;
    public final UserModel user;
    public final ExplorePageState pageState;
    /**
     * Typed as Object and passed through untouched, so whatever ExploreScreen expects for this
     * slot is not checked here.
     */
    public final Object key;
    public final List votes;
    public final IdeasNavigationCommandState navigationCommand;
    public final boolean enabled;
    public final State listState;
    public final State scrollState;
    public final VoteModel vote;
    public final Function1 onVote;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function0 onLoadMore;
    public final Function0 onSearch;
    public final Function1 onOpenIdea;
    public final Function1 onSelectFilter;
    public final Function1 onSort;
    public final Function1 onLike;
    public final Function0 onShare;
    public final Function0 onReport;
    public final Function0 onHide;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    public final Function0 onClear;
    public final Function2 onPageChanged;
    public final Function1 onTabSelected;
    public final Function0 onFinish;
    public final Function1 onError;
    /**
     * These masks are final, so every invocation of the same instance rebuilds identical values
     * for ExploreScreen.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Stores each argument one-to-one with no copying or validation. The lists and State holders
     * reach ExploreScreen as the same references given here.
     */
    public ExploreScreenFullInvoker(List ideas, UserModel user, ExplorePageState pageState, Object key, List votes, IdeasNavigationCommandState navigationCommand, boolean enabled, State listState, State scrollState, VoteModel vote, Function1 onVote, Function0 onBack, Function0 onRefresh, Function0 onLoadMore, Function0 onSearch, Function1 onOpenIdea, Function1 onSelectFilter, Function1 onSort, Function1 onLike, Function0 onShare, Function0 onReport, Function0 onHide, Function0 onDismiss, Function0 onRetry, Function0 onClear, Function2 onPageChanged, Function1 onTabSelected, Function0 onFinish, Function1 onError, int changedFlags, int changedFlags2, int changedFlags3) {
        this.ideas = ideas;
        this.user = user;
        this.pageState = pageState;
        this.key = key;
        this.votes = votes;
        this.navigationCommand = navigationCommand;
        this.enabled = enabled;
        this.listState = listState;
        this.scrollState = scrollState;
        this.vote = vote;
        this.onVote = onVote;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.onLoadMore = onLoadMore;
        this.onSearch = onSearch;
        this.onOpenIdea = onOpenIdea;
        this.onSelectFilter = onSelectFilter;
        this.onSort = onSort;
        this.onLike = onLike;
        this.onShare = onShare;
        this.onReport = onReport;
        this.onHide = onHide;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onClear = onClear;
        this.onPageChanged = onPageChanged;
        this.onTabSelected = onTabSelected;
        this.onFinish = onFinish;
        this.onError = onError;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // A non-Composer first argument fails at this cast before any mask is computed.
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Only the first mask gets bit 1 set before passing through updateChangedFlags. The second and third
        // masks pass through unchanged, so changing which masks are OR-ed alters how the restarted
        // call treats its arguments.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // For example, a stored changedFlags of 6 yields updateChangedFlags(7), while a stored
        // changedFlags2 of 6 yields updateChangedFlags(6).
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        // Argument order must mirror ExploreScreen's parameter list exactly: the composer follows
        // onError and the three masks come last. Many callbacks share the Function0 or Function1
        // type, so swapping two of them would still compile but would connect the wrong action.
        ExploreScreenKt.ExploreScreen(this.ideas, this.user, this.pageState, this.key, this.votes, this.navigationCommand, this.enabled, this.listState, this.scrollState, this.vote, this.onVote, this.onBack, this.onRefresh, this.onLoadMore, this.onSearch, this.onOpenIdea, this.onSelectFilter, this.onSort, this.onLike, this.onShare, this.onReport, this.onHide, this.onDismiss, this.onRetry, this.onClear, this.onPageChanged, this.onTabSelected, this.onFinish, this.onError, composer, changed, changed2, changed3);
        // Returns Unit.INSTANCE because the rendered call produces no value for the caller.
        return Unit.INSTANCE;
    }
}
