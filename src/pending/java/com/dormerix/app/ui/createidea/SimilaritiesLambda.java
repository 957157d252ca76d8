/*
 * Captures the twenty-five arguments of SimilaritiesList so the composable can be run later as a
 * Function2 of Composer and Integer. The constructor stores them in parameter order, and invoke
 * forwards them in that same order. It adds the composer and the computed changed flags, then
 * returns Unit.
 */
package com.dormerix.app.ui.createidea;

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

public final class SimilaritiesLambda implements Function2 {
    public final Modifier state;
    public final List items;
    /**
     * first and second are forwarded as State objects themselves, not as their current values.
     */
    public final State first;
    public final State second;
    public final VoteModel vote;
    public final SimilaritiesPageState pageState;
    /**
     * key is untyped and is forwarded without a cast.
     */
    public final Object key;
    public final IdeasNavigationCommandState navigation;
    public final boolean loading;
    public final Function1 onItemSelected;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onRefresh;
    public final Function1 onPageChange;
    public final Function1 onVote;
    public final Function1 onUnvote;
    public final Function0 onOpenIdea;
    public final Function0 onOpenProfile;
    public final Function0 onOpenPhoto;
    public final Function0 onLoadMore;
    public final Function0 onShare;
    public final Function0 onReport;
    public final Function0 onDismiss;
    public final Function2 onConfirm;
    public final Function1 onError;

    /**
     * The trailing changed argument is not stored; invoke always passes RecomposeScopeImplKt.updateChangedFlags(1) instead.
     */
    public SimilaritiesLambda(Modifier modifier, List list, State firstState, State secondState, VoteModel voteModel, SimilaritiesPageState similaritiesPageState, Object obj, IdeasNavigationCommandState ideasNavigationCommandState, boolean loading, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function1 function12, Function1 function13, Function1 function14, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function2 function2, Function1 function15, int changed) {
        super();
        // Parameter numbering does not follow field order: function0 becomes onBack, function02
        // onRetry and function03 onRefresh, function04 to function010 fill onOpenIdea through
        // onDismiss, and function15 becomes onError. Reordering a parameter would silently swap
        // callbacks.
        this.state = modifier; this.items = list; this.first = firstState; this.second = secondState; this.vote = voteModel; this.pageState = similaritiesPageState; this.key = obj; this.navigation = ideasNavigationCommandState; this.loading = loading; this.onItemSelected = function1; this.onBack = function0; this.onRetry = function02; this.onRefresh = function03; this.onPageChange = function12; this.onVote = function13; this.onUnvote = function14; this.onOpenIdea = function04; this.onOpenProfile = function05; this.onOpenPhoto = function06; this.onLoadMore = function07; this.onShare = function08; this.onReport = function09; this.onDismiss = function010; this.onConfirm = function2; this.onError = function15;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // A first argument that is not a Composer throws ClassCastException here. A null second
        // argument throws NullPointerException on the next line.
        Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // No trailing 0 follows changed, unlike the PhotoButton and CreateIdeaPoster calls.
        CreateIdeaSimilaritiesKt.SimilaritiesList(state, items, first, second, vote, pageState, key, navigation, loading, onItemSelected, onBack, onRetry, onRefresh, onPageChange, onVote, onUnvote, onOpenIdea, onOpenProfile, onOpenPhoto, onLoadMore, onShare, onReport, onDismiss, onConfirm, onError, composer, changed);
        return Unit.INSTANCE;
    }
}
