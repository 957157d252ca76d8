/*
 * Captures every argument of IdeaDetailScreenKt.IdeaDetailLayout and replays them when Compose
 * calls the object as a two-argument function with the Composer first. All fields are final, so
 * each invoke forwards the same captured values; different idea, tab, comment or voter data needs
 * a new instance. The call in invoke relies on the stored values being passed in the layout's
 * parameter order.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.model.CommentModel;
import com.dormerix.app.model.IdeaModel;
import com.dormerix.app.model.VoteModel;
import com.dormerix.app.ui.idea.model.IdeaDetailTab;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Composable lambda calling IdeaDetailScreenKt.IdeaDetailLayout with its captured parameters
public final class IdeaDetailContentLambda implements Function2 {

    public final Modifier modifier;
    public final IdeaModel idea;
    public final boolean hasVoted;
    public final IdeaDetailTab selectedTab;
    public final Function1<? super IdeaDetailTab, Unit> onTabSelected;
    /**
     * Stored as the caller's reference, so later changes the caller makes to the list are visible
     * on the next invoke; voters is held the same way.
     */
    public final List<CommentModel> comments;
    public final boolean isCommentsLoading;
    public final CommentModel newComment;
    /**
     * Typed Object rather than CommentModel and forwarded unchanged, so whatever the creator
     * passes reaches IdeaDetailLayout as is.
     */
    public final Object editingComment;
    public final boolean isEditing;
    public final Function0<Unit> onVote;
    public final Function1<? super CommentModel, Unit> onComment;
    public final Function1<? super CommentModel, Unit> onVoters;
    public final Function1<? super CommentModel, Unit> onScore;
    public final List<VoteModel> voters;
    public final boolean isVotersLoading;
    public final boolean isScoreLoading;
    public final Function1<? super Integer, Unit> onLike;
    public final Function0<Unit> onShare;
    public final Function1<? super String, Unit> onReport;
    public final Function1<? super String, Unit> onBack;

    /**
     * Each argument is assigned to the field of the same name by plain reference assignment, so
     * lists and callbacks are shared with the caller rather than copied.
     */
    public IdeaDetailContentLambda(Modifier modifier, IdeaModel idea, boolean hasVoted, IdeaDetailTab selectedTab, Function1<? super IdeaDetailTab, Unit> onTabSelected, List<CommentModel> comments, boolean isCommentsLoading, CommentModel newComment, Object editingComment, boolean isEditing, Function0<Unit> onVote, Function1<? super CommentModel, Unit> onComment, Function1<? super CommentModel, Unit> onVoters, Function1<? super CommentModel, Unit> onScore, List<VoteModel> voters, boolean isVotersLoading, boolean isScoreLoading, Function1<? super Integer, Unit> onLike, Function0<Unit> onShare, Function1<? super String, Unit> onReport, Function1<? super String, Unit> onBack, int flags) {
        this.modifier = modifier;
        this.idea = idea;
        this.hasVoted = hasVoted;
        this.selectedTab = selectedTab;
        this.onTabSelected = onTabSelected;
        this.comments = comments;
        this.isCommentsLoading = isCommentsLoading;
        this.newComment = newComment;
        this.editingComment = editingComment;
        this.isEditing = isEditing;
        this.onVote = onVote;
        this.onComment = onComment;
        this.onVoters = onVoters;
        this.onScore = onScore;
        this.voters = voters;
        this.isVotersLoading = isVotersLoading;
        this.isScoreLoading = isScoreLoading;
        this.onLike = onLike;
        this.onShare = onShare;
        this.onReport = onReport;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be the Composer, and p2 is not read. The changed mask is a constant run through
        // updateChangedFlags, not a value taken from a field.
        IdeaDetailScreenKt.IdeaDetailLayout(modifier, idea, hasVoted, selectedTab, onTabSelected, comments, isCommentsLoading, newComment, editingComment, isEditing, onVote, onComment, onVoters, onScore, voters, isVotersLoading, isScoreLoading, onLike, onShare, onReport, onBack, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(16777223));
        // Returns Unit.INSTANCE because the Function2 contract needs an Object result.
        return Unit.INSTANCE;
    }
}
