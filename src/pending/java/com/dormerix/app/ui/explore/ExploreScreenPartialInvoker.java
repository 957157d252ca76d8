/*
 * Captures the arguments of one ExplorePageContent call so that invoking it with a Composer
 * renders that content again with the same values. Those arguments are the page state, the enabled
 * flag, the idea list, a key, the user, the list and scroll State holders, a vote and a set of
 * callbacks. Unlike ExploreScreenFullInvoker, it stores no mask of its own. A new mask is built
 * from the constant 1 on each invocation, so every rerun of ExplorePageContent receives the same
 * mask.
 */
package com.dormerix.app.ui.explore;

import com.dormerix.app.model.UserModel;
import com.dormerix.app.model.VoteModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExploreScreenPartialInvoker implements Function2 {
    public final ExplorePageState pageState;
    public final boolean enabled;
    public final List ideas;
    public final Object key;
    public final UserModel user;
    public final State listState;
    public final State scrollState;
    public final VoteModel vote;
    public final Function1 onVote;
    public final Function1 onOpenIdea;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function0 onLoadMore;
    public final Function0 onSearch;
    public final Function1 onSelectFilter;
    public final Function2 onPageChanged;
    public final Function1 onTabSelected;
    public final Function1 onError;

    /**
     * Parameter order puts pageState and enabled first, following ExplorePageContent rather than
     * ExploreScreen. Each value is stored by reference without checks.
     */
    public ExploreScreenPartialInvoker(ExplorePageState pageState, boolean enabled, List ideas, Object key, UserModel user, State listState, State scrollState, VoteModel vote, Function1 onVote, Function1 onOpenIdea, Function0 onBack, Function0 onRefresh, Function0 onLoadMore, Function0 onSearch, Function1 onSelectFilter, Function2 onPageChanged, Function1 onTabSelected, Function1 onError, int flags) {
        this.pageState = pageState;
        this.enabled = enabled;
        this.ideas = ideas;
        this.key = key;
        this.user = user;
        this.listState = listState;
        this.scrollState = scrollState;
        this.vote = vote;
        this.onVote = onVote;
        this.onOpenIdea = onOpenIdea;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.onLoadMore = onLoadMore;
        this.onSearch = onSearch;
        this.onSelectFilter = onSelectFilter;
        this.onPageChanged = onPageChanged;
        this.onTabSelected = onTabSelected;
        this.onError = onError;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // The composer must be a Composer instance, or this cast throws ClassCastException.
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // The mask is always RecomposeScopeImplKt.updateChangedFlags(1), whatever changed value the composer supplies. The Integer
        // is only cast and null-checked by getClass, so a null or non-Integer argument throws.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // Passes eighteen captured values, then the composer and the mask. onPageChanged, a
        // Function2, sits between the onSelectFilter and onTabSelected Function1 callbacks, and
        // neighbouring callbacks of equal type could be swapped without a compile error.
        ExploreScreenKt.ExplorePageContent(this.pageState, this.enabled, this.ideas, this.key, this.user, this.listState, this.scrollState, this.vote, this.onVote, this.onOpenIdea, this.onBack, this.onRefresh, this.onLoadMore, this.onSearch, this.onSelectFilter, this.onPageChanged, this.onTabSelected, this.onError, composer, changed);
        // Unit.INSTANCE is returned to fulfil Function2, since the composable produces no result.
        return Unit.INSTANCE;
    }
}
