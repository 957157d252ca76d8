/*
 * Picks what one pager page shows by mapping its index to an IdeaDetailTab. Idea data goes to the
 * detail view, comments and their paging callbacks go to the comment list, and voters and their
 * paging callbacks go to the voter list. On any page only one tab's parameters are used, but the
 * caller passes state for all three on every call.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.comment.IdeaComments
import com.dormerix.app.ui.idea.model.IdeaDetailTab

@Composable
fun PagerScope.IdeaDetailLayoutPage(
    page: Int,
    idea: IdeaModel,
    showOwnerActions: Boolean,
    onClickUser: (String) -> Unit,
    onClickUserChat: (String) -> Unit,
    comments: List<CommentModel>?,
    isCommentsLoading: Boolean,
    hasMoreComments: Boolean,
    model: CommentModel?,
    replyTo: Any?,
    onCreateComment: (String) -> Unit,
    onScrolledToItem: (Any) -> Unit,
    onLoadMoreComments: () -> Unit,
    onClickCommentOptions: (CommentModel) -> Unit,
    voters: List<UserModel>?,
    isVotersLoading: Boolean,
    hasMoreVoters: Boolean,
    onComputeVotersLimit: (Int) -> Unit,
    onLoadMoreVoters: () -> Unit
) {
    // The page number is a position in IdeaDetailTab.entries, so page order follows the enum's
    // declaration order. For example, page 1 shows the second declared tab, and a page outside 0
    // until the entry count throws.
    when (IdeaDetailTab.entries[page]) {
        IdeaDetailTab.Detail -> {
            IdeaDetail(
                idea = idea,
                showOwnerActions = showOwnerActions,
                onClickUser = onClickUser,
                onClickUserChat = onClickUserChat
            )
        }

        IdeaDetailTab.Comments -> {
            // User clicks from comments and voters are reduced to it.id, so one onClickUser
            // callback serves all three tabs.
            IdeaComments(
                comments = comments,
                isLoadingMore = isCommentsLoading,
                canLoadMore = hasMoreComments,
                comment = model,
                scrollTarget = replyTo,
                onCreateComment = onCreateComment,
                onClickUser = { onClickUser(it.id) },
                onScrolledToItem = onScrolledToItem,
                onLoadMoreComments = onLoadMoreComments,
                onClickCommentOptions = { onClickCommentOptions(it as CommentModel) }
            )
        }

        IdeaDetailTab.Voters -> {
            IdeaVoters(
                list = voters,
                isLoading = isVotersLoading,
                hasMore = hasMoreVoters,
                onComputeVotersLimit = { onComputeVotersLimit(it as Int) },
                onClickUser = { onClickUser(it.id) },
                onLoadMoreVoters = onLoadMoreVoters
            )
        }
    }
}
