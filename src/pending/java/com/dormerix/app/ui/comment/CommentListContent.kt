/*
 * Builds the rows of a lazy comment list: an optional leading comment, one row per entry in
 * comments, then a trailing loading row when isFirstCommentAdded is set.
 */
package com.dormerix.app.ui.comment

import com.dormerix.app.model.CommentModel

import androidx.compose.foundation.lazy.LazyListScope

class CommentListContent(
    private val comment: CommentModel?,
    private val comments: List<CommentModel>,
    private val isFirstCommentAdded: Boolean,
    private val onReply: (CommentModel) -> Unit,
    private val onAction: (CommentAction) -> Unit
) : Function1<LazyListScope, Unit> {

    /**
     * As a Function1 over LazyListScope, an instance can serve as LazyColumn content; every row
     * gets the same onReply and onAction.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        if (comment != null) {
            LazyColumn.item {
                CommentsCommentItem(comment, onReply, onAction)
            }
        }

        LazyColumn.items(comments.size) { index ->
            val currentComment = comments[index]
            CommentsCommentsItem(currentComment, onReply, onAction)
        }

        if (isFirstCommentAdded) {
            LazyColumn.item(content = loadingItemLambda)
        }
    }
}
