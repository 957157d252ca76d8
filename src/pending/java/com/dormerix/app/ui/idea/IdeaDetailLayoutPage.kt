package com.dormerix.app.ui.idea

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.comment.IdeaComments
import com.dormerix.app.ui.idea.model.IdeaDetailTab

/**
 * Renders one pager page, picking the content by position in IdeaDetailTab.entries; page must lie
 * within that range or the lookup throws.
 */
@Composable
private fun PagerScope.IdeaDetailLayoutPage(
    page: Int,
    idea: IdeaModel?,
    isOwner: Boolean,
    onEdit: (String) -> Unit,
    onOpenDetail: (String) -> Unit,
    comments: List<CommentModel>,
    canComment: Boolean,
    isCommentsLoading: Boolean,
    replyTo: CommentModel?,
    commentInput: Any?,
    onCommentSubmit: (TextFieldValue) -> Unit,
    onCommentDelete: (CommentModel) -> Unit,
    onLoadMoreComments: () -> Unit,
    onReply: (CommentModel) -> Unit,
    voters: List<Voter>,
    hasVoted: Boolean,
    canVote: Boolean,
    onVote: (Boolean) -> Unit,
    onShowVoters: () -> Unit
) {
    // Exhaustive over IdeaDetailTab, so adding an entry forces a new page branch here.
    when (IdeaDetailTab.entries[page]) {
        IdeaDetailTab.Detail -> {
            IdeaDetail(
                idea = idea,
                isOwner = isOwner,
                onEdit = onEdit,
                onOpenDetail = onOpenDetail
            )
        }

        IdeaDetailTab.Comments -> {
            // Comment and vote sections reuse onEdit as their onRequireLogin callback, so changing
            // onEdit changes what those prompts do.
            IdeaComments(
                comments = comments,
                canComment = canComment,
                isLoading = isCommentsLoading,
                replyTo = replyTo,
                commentInput = commentInput,
                onSubmit = { onCommentSubmit(it) },
                onRequireLogin = onEdit,
                onDelete = onCommentDelete,
                onLoadMore = onLoadMoreComments,
                onReply = onReply
            )
        }

        IdeaDetailTab.Voters -> {
            IdeaVoters(
                voters = voters,
                hasVoted = hasVoted,
                canVote = canVote,
                onVote = onVote,
                onRequireLogin = onEdit,
                onShowVoters = onShowVoters
            )
        }
    }
}
