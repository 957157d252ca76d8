/*
 * Shows an idea's comments as a column with an input field on top and a scrolling list below, or
 * else a loading or empty state. Paging and scrolling are driven by effects over one
 * LazyListState. Reaching the last list item asks the caller for more comments, and the list's
 * first composition jumps towards its end. A scroll target from the caller is looked up in the
 * list and acknowledged through onScrolledToItem. When canLoadMore is false and comment is set, an
 * extra header item shifts every list index by one.
 */
package com.dormerix.app.ui.comment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.MessageModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.empty.EmptyScreen
import com.dormerix.app.ui.idea.ScrollToTop
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.trackScreen

/**
 * Needs LazyItemScope as its receiver because fillParentMaxWidth exists only inside a lazy list
 * item, and it draws a 52 dp loading row.
 */
private val loadingItemLambda: @Composable LazyItemScope.() -> Unit = {
    LoadingScreen(modifier = Modifier.height(52.dp).fillParentMaxWidth())
}

@Composable
fun IdeaComments(
    comments: List<CommentModel>?,
    isLoadingMore: Boolean,
    canLoadMore: Boolean,
    comment: CommentModel?,
    scrollTarget: Any?,
    onCreateComment: (String) -> Unit,
    onClickUser: (UserModel) -> Unit,
    onScrolledToItem: (Any) -> Unit,
    onLoadMoreComments: () -> Unit,
    onClickCommentOptions: (MessageModel) -> Unit
) {
    trackScreen("IdeaComments")

    Box(modifier = Modifier.Companion.fillMaxSize()) {
        // A null list means nothing has arrived yet and shows a loader. An empty list still offers
        // the input field, so the first comment can be written.
        if (comments == null) {
            LoadingScreen()
        } else {
            if (comments.isEmpty()) {

                Column(
                    horizontalAlignment = Alignment.Companion.CenterHorizontally
                ) {
                    MessageTextField(
                        modifier = Modifier.Companion
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        onCreateComment = onCreateComment
                    )

                    // weight(1f) gives the empty state the height left below the text field.
                    EmptyScreen(
                        modifier = Modifier.Companion.fillMaxSize().weight(1f),
                        icon = R.drawable.empty_ch,
                        message = LocalContext.current.getString(R.string.no_comments)
                    )
                }
            } else {
                val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()

                // derivedStateOf recomputes on every layout change but only triggers recomposition
                // when the boolean flips. For example, with 20 comments plus the header,
                // totalItemsCount is 21, and isAtEnd turns true once item 20 is visible.
                val isAtEnd by remember {
                    derivedStateOf {
                        val layoutInfo = lazyListState.layoutInfo
                        val visibleItemsInfo = layoutInfo.visibleItemsInfo
                        // Before the first layout no items are visible, and treating that as not
                        // at the end avoids a load request on the opening frame.
                        if (visibleItemsInfo.isEmpty()) {
                            false
                        } else {
                            val lastVisibleItem = visibleItemsInfo.last()
                            lastVisibleItem.index == layoutInfo.totalItemsCount - 1
                        }
                    }
                }

                // Keyed only on isAtEnd, so it fires when the end comes into or leaves view.
                // canLoadMore and isLoadingMore are read at that moment, so a change in them alone
                // while the end stays visible starts no further request.
                LaunchedEffect(isAtEnd) {
                    if (isAtEnd && canLoadMore && !isLoadingMore) {
                        onLoadMoreComments()
                    }
                }

                // The Unit key makes this run once when the list branch enters composition, and
                // later changes to comments do not scroll again.
                LaunchedEffect(Unit) {
                    if (comments.isNotEmpty()) {
                        lazyListState.scrollToItem(comments.size - 1)
                    }
                }

                 // Restarts whenever the list or the target changes, so a CommentModel target not
                 // yet loaded is looked up again after each page arrives. onScrolledToItem is
                 // called only once the target is handled.
                 LaunchedEffect(comments, scrollTarget) {
                     val target = scrollTarget
                     if(target != null) {
                         when (target) {
                             is ScrollToTop -> {
                                lazyListState.scrollToItem(0)
                                onScrolledToItem(target)
                             }
                             is CommentModel -> {
                                 val index = comments.indexOfFirst { it.id == target.id }

                                 if (index >= 0) {
                                     // Adds one when the header item is shown, matching the
                                     // condition in the LazyColumn below. For example, a comment
                                     // at index 3 of comments sits at list index 4.
                                     lazyListState.scrollToItem(index + if (!canLoadMore && comment != null) 1 else 0)
                                     onScrolledToItem(target)
                                 }
                             }
                             else -> {
                                 // Targets of any other type are acknowledged without scrolling.
                                 onScrolledToItem(target)
                             }
                         }
                     }
                 }
                Column(modifier = Modifier.Companion.fillMaxSize(), horizontalAlignment = Alignment.Companion.CenterHorizontally) {
                    MessageTextField(
                        modifier = Modifier.Companion
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        onCreateComment = onCreateComment
                    )

                    LazyColumn(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        state = lazyListState
                    ) {
                        // The idea's own comment heads the list once no older comments remain to load
                        if (!canLoadMore && comment != null) {
                            item {
                                MessageCell(
                                    message = comment,
                                    onClickUser = onClickUser,
                                    onClickOptions = onClickCommentOptions
                                )
                            }
                        }
                        items(comments.size) { index ->
                            MessageCell(
                                message = comments[index],
                                onClickUser = onClickUser,
                                onClickOptions = onClickCommentOptions
                            )
                        }
                    }
                }
            }
        }
    }

}
