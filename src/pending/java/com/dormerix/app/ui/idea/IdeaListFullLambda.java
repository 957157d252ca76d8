/*
 * Holds the full argument set of IdeaListKt.ItemsList, including three LazyListState objects and a
 * composable content lambda, and replays it when Compose invokes the object with a Composer. Four
 * captured int masks travel with the call. Three of them pass through updateChangedFlags, and the
 * last goes through unchanged. Scroll states and callbacks are shared by reference, so the
 * replayed call works on the same instances the caller holds.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.model.CommentModel;
import com.dormerix.app.model.IdeaModel;
import com.dormerix.app.model.UserModel;
import com.dormerix.app.model.VoteModel;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IdeaListFullLambda implements Function2 {

    public final Modifier modifier;
    public final List<CommentModel> comments;
    public final String title;
    public final UserModel user;
    /**
     * userState, ideaState and voteState are three separate LazyListState instances, each placed
     * right after the model it sits beside in the ItemsList parameter list.
     */
    public final LazyListState userState;
    public final IdeaModel idea;
    public final LazyListState ideaState;
    public final VoteModel vote;
    public final LazyListState voteState;
    public final Function1<? super String, Unit> onUserClick;
    public final Function1<? super String, Unit> onIdeaClick;
    public final Function0<Unit> onVote;
    public final Function0<Unit> onComment;
    public final Function0<Unit> onShare;
    public final Function0<Unit> onReport;
    public final Function0<Unit> onDelete;
    /**
     * A composable lambda taking a Composer and an Integer, handed to ItemsList as is.
     */
    public final Function2<Composer, Integer, Unit> content;
    public final Function1<? super Integer, Unit> onEdit;
    public final Function1<? super Integer, Unit> onLike;
    public final Function1<? super String, Unit> onBack;
    /**
     * flagsA is ORed with 1 before the update, so a captured 6 becomes 7. flagsB and flagsC are
     * updated without that bit.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    /**
     * flagsD bypasses updateChangedFlags and reaches ItemsList exactly as captured.
     */
    public final int flagsD;

    public IdeaListFullLambda(Modifier modifier, List<CommentModel> comments, String title, UserModel user,
                              LazyListState userState, IdeaModel idea, LazyListState ideaState,
                              VoteModel vote, LazyListState voteState,
                              Function1<? super String, Unit> onUserClick,
                              Function1<? super String, Unit> onIdeaClick,
                              Function0<Unit> onVote, Function0<Unit> onComment,
                              Function0<Unit> onShare, Function0<Unit> onReport,
                              Function0<Unit> onDelete,
                              Function2<Composer, Integer, Unit> content,
                              Function1<? super Integer, Unit> onEdit,
                              Function1<? super Integer, Unit> onLike,
                              Function1<? super String, Unit> onBack,
                              int flagsA, int flagsB, int flagsC, int flagsD) {
        this.modifier = modifier;
        this.comments = comments;
        this.title = title;
        this.user = user;
        this.userState = userState;
        this.idea = idea;
        this.ideaState = ideaState;
        this.vote = vote;
        this.voteState = voteState;
        this.onUserClick = onUserClick;
        this.onIdeaClick = onIdeaClick;
        this.onVote = onVote;
        this.onComment = onComment;
        this.onShare = onShare;
        this.onReport = onReport;
        this.onDelete = onDelete;
        this.content = content;
        this.onEdit = onEdit;
        this.onLike = onLike;
        this.onBack = onBack;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to Composer, and p2 is never read. The twenty captured values go first, then
        // the Composer, then the four masks; this order must stay aligned with the ItemsList
        // parameters.
        IdeaListKt.ItemsList(modifier, comments, title, user, userState, idea, ideaState, vote,
                voteState, onUserClick, onIdeaClick, onVote, onComment, onShare, onReport, onDelete,
                content, onEdit, onLike, onBack, (Composer) p1,
                RecomposeScopeImplKt.updateChangedFlags(flagsA | 1),
                RecomposeScopeImplKt.updateChangedFlags(flagsB), RecomposeScopeImplKt.updateChangedFlags(flagsC), flagsD);
        return Unit.INSTANCE;
    }
}
