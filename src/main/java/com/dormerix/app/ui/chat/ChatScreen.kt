/*
 * Shows a chat with one user, driven by a ChatViewModel obtained through Koin. ChatScreen collects
 * the view model's state flows, calls load(userId) once per userId, and passes the message list,
 * paging flags and scroll targets to ChatLayout. ChatLayout's callbacks go back into the view
 * model or open a per-message options sheet. ChatLayout draws a lazy list with an optional
 * load-more row on top and an optional footer, with a text field below that creates new messages.
 * A preview composes the layout with twenty generated messages.
 */
package com.dormerix.app.ui.chat

import android.content.ContentValues
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dormerix.app.R
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalDummyDataProvider
import com.dormerix.app.ui.ProvideDummyData
import com.dormerix.app.ui.comment.MessageCell
import com.dormerix.app.ui.comment.MessageTextField
import com.dormerix.app.ui.createstory.EditStoryDefaults
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
import com.dormerix.app.ui.empty.EmptyScreen
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.LoadMoreButton
import com.dormerix.app.ui.shared.DormerixBottomBar
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.drawPicto
import com.dormerix.app.ui.shared.stringResource
import com.dormerix.app.ui.theme.DormerixScaffold
import com.dormerix.app.ui.theme.TopBarActionButton
import com.dormerix.app.ui.theme.TopBarHeight
import org.koin.compose.viewmodel.koinViewModel
import java.util.Date
import java.util.UUID

@Composable
fun ChatScreen(userId: String, navController: NavHostController) {
    // koinViewModel resolves the view model through the current ViewModelStoreOwner, so its state
    // outlives recompositions of this screen.
    val viewModel: ChatViewModel = koinViewModel()

    // Each collectAsState subscribes to one view model flow, and any emission recomposes the parts
    // of this screen that read it.
    val isLoading by viewModel.isLoading.collectAsState()
    val isLoadingMessages by viewModel.isLoadingMessages.collectAsState()
    val user by viewModel.user.collectAsState()
    val sendingMessage by viewModel.sendingMessage.collectAsState()
    val messages by viewModel.messages.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    val scrollToMessage by viewModel.scrollToMessage.collectAsState()

    // The tracking call carries the chat partner's id under the key user_id.
    trackScreen("Chat", ContentValues().apply { put("user_id", userId) })

    StatusBarColor(MaterialTheme.colorScheme.background, true)

    val optionsBottomSheetState = rememberOptionsBottomSheetState()

    // This host belongs to the top bar's sheet, and its selection handler is empty, so a choice
    // made there triggers no view model call from this screen.
    OptionsBottomSheetHost(optionsBottomSheetState, {})

    // The title is an empty string until the user has loaded.
    DormerixScaffold(
        user?.name ?: "",
        EditStoryDefaults.getSurfaceColor(),
        {
            // The back arrow is drawn underneath the avatar button in the same Box, so tapping the
            // avatar is what pops the back stack.
            Box(modifier = Modifier.height(TopBarHeight), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.ic_chat_back),
                    contentDescription = null,
                    modifier = Modifier.fillMaxHeight().width(16.dp)
                )

                IconButton(
                    onClick = { navController.popBackStack() },
                    modifier = Modifier.padding(end = 8.dp).size(TopBarHeight, TopBarHeight)
                ) {
                    user?.let { drawPicto(it.token, contentDescription = null) }
                }
            }
        },
        {
            TopBarActionButton(
                painter = painterResource(R.drawable.ic_chat_options),
                onClick = { user?.let { optionsBottomSheetState.show(it) } }
            )
        },
        {
            DormerixBottomBar(
                modifier = Modifier.fillMaxWidth(),
                onClick = { navController.navigateUp() }
            )
        }
    ) { padding ->
        LaunchedEffect(userId) {
            // Keyed on userId, this runs once per id and is restarted (the old coroutine
            // cancelled) if the screen is recomposed with a different id.
            viewModel.load(userId)
        }

        // Options for a single chat message, separate from the top bar's sheet
        val messageOptionsBottomSheetState = rememberOptionsBottomSheetState()

        // Options picked for a single message are handed to the view model together with the chat
        // partner's id.
        OptionsBottomSheetHost(messageOptionsBottomSheetState, { option -> viewModel.onOptionSelected(userId, option) })

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)
        ) {
            // The spinner replaces the list only while nothing is there to show; a reload with
            // messages already present keeps the list visible.
            if (isLoading && messages.isNullOrEmpty()) {
                LoadingScreen()
            } else {
                // Even after loading ends, a null user still shows the loading screen instead of
                // the chat.
                user?.let {
                    ChatLayout(
                        messages = messages,
                        showHeader = hasMore && !isLoadingMessages,
                        showFooter = hasMore,
                        scrollToMessage = sendingMessage,
                        previousMessage = scrollToMessage,
                        onLoadMore = { viewModel.loadMoreMessages() },
                        onChatMessageRead = { m -> viewModel.readChatMessage(m) },
                        onScrolledToMessage = { viewModel.scrolledToMessage() },
                        onCreateMessage = { content -> viewModel.createChatMessage(content) },
                        onClickChatMessageOptions = { m -> messageOptionsBottomSheetState.show(m) }
                    )
                } ?: LoadingScreen()
            }
        }
    }
}

@Composable
fun ChatLayout(
    modifier: Modifier = Modifier,
    messages: List<ChatMessageModel>?,
    showHeader: Boolean,
    showFooter: Boolean,
    scrollToMessage: ChatMessageModel? = null,
    previousMessage: ChatMessageModel? = null,
    onLoadMore: () -> Unit,
    onChatMessageRead: (ChatMessageModel) -> Unit,
    onScrolledToMessage: (ChatMessageModel) -> Unit,
    onCreateMessage: (String) -> Unit,
    onClickChatMessageOptions: (ChatMessageModel) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize().weight(1f)) {
            // A null list is treated like an empty one; the message field below is still shown, so
            // a first message can be written.
            if (messages.isNullOrEmpty()) {
                EmptyScreen(
                    modifier = Modifier.fillMaxSize(),
                    icon = R.drawable.ic_notification_settings_mute,
                    message = LocalContext.current.getString(R.string.no_messages)
                )
            } else {
                // The list state lives inside this branch, so going to empty and back to a list
                // starts from a fresh scroll position.
                val rememberLazyListState = rememberLazyListState()

                // Jump to the newest message once
                LaunchedEffect(Unit) {
                    if (messages.isNotEmpty()) {
                        rememberLazyListState.scrollToItem(messages.size - 1)
                    }
                }

                // Reruns whenever the list or the target changes. The header row shifts every
                // message down by one item: a target at message index 4 scrolls to item 5 when the
                // load-more row is shown, and to item 4 when it is not.
                LaunchedEffect(messages, previousMessage) {
                    previousMessage?.let {
                        val index = messages.indexOfFirst { it.id == previousMessage.id }

                        if (index >= 0) {
                            rememberLazyListState.animateScrollToItem(index + if (showHeader) 1 else 0)

                            // animateScrollToItem suspends until the scroll ends, so this report
                            // comes after the animation; a target not in the list is never
                            // reported.
                            onScrolledToMessage(messages[index])
                        }
                    }
                }

                LazyColumn(modifier = Modifier.fillMaxSize(), state = rememberLazyListState) {
                    if (showHeader) {
                        item {
                            LoadMoreButton(onClick = onLoadMore)
                        }
                    }

                    // Rows are built by index, and getOrNull skips an index that is no longer in
                    // the list.
                    items(messages.count()) {
                        messages.getOrNull(it)?.let { m ->
                            onChatMessageRead(m)

                            MessageCell(
                                message = m,
                                onClickUser = {},
                                onClickOptions = { onClickChatMessageOptions(it as ChatMessageModel) }
                            )
                        }
                    }

                    // The footer exists only while hasMore is true; it shows the message being
                    // sent, or a 12 dp gap when there is none.
                    if (showFooter) {
                        item {
                            if (scrollToMessage != null) {
                                MessageCell(
                                    message = scrollToMessage,
                                    onClickUser = {},
                                    onClickOptions = { onClickChatMessageOptions(it as ChatMessageModel) }
                                )
                            } else {
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        }
                    }
                }
            }
        }

        // imePadding lifts the input above the on-screen keyboard, and the weighted Box above
        // shrinks to make room.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .padding(top = 4.dp, bottom = 4.dp)
        ) {
            MessageTextField(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                text = stringResource(R.string.message),
                onCreateComment = { content -> onCreateMessage(content) }
            )
        }
    }
}

@Preview
@Composable
fun ChatLayoutPreview() {
    ProvideDummyData {
        // The dummy data provider is cast to UserModel so that every sample message has the same
        // author.
        val user = LocalDummyDataProvider.current as UserModel

        // Twenty messages with random ids, identical text and the current time; the preview has no
        // paging row and no footer.
        val messages = (0 until 20).map {
            ChatMessageModel(
                UUID.randomUUID().toString(),
                user,
                null,
                "blah blah blah",
                Date()
            )
        }

        ChatLayout(
            messages = messages,
            showHeader = false,
            showFooter = false,
            scrollToMessage = null,
            previousMessage = null,
            onLoadMore = {},
            onChatMessageRead = {},
            onScrolledToMessage = {},
            onCreateMessage = {},
            onClickChatMessageOptions = {},
        )
    }
}
