/*
 * Shows a pull-to-refresh list of chat messages for the current user. ChatListContent reads the
 * message list and loading flag from a Koin-provided UserChatsListViewModel and starts the first
 * load once the list is shown. It passes that state, plus navigation and options callbacks, to the
 * stateless ChatListLayout. Choosing a user's options opens a shared bottom sheet, and the option
 * picked there goes back to the view model's onOptionSelected.
 */
package com.dormerix.app.ui.chat

import com.dormerix.app.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalUser
import com.dormerix.app.ui.Mock
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.OptionsBottomSheetState
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
import com.dormerix.app.ui.empty.EmptyScreen
import com.dormerix.app.ui.loading.LoadingScreen
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun ChatListContent(modifier: Modifier, navController: NavController, isRefreshing: Boolean) {
    // The isRefreshing parameter acts as a "shown" flag: it gates the first load and is passed to
    // setIsDisplayed.
    val viewModel: UserChatsListViewModel = koinViewModel()
    val messages: List<ChatMessageModel>? by viewModel.messages.collectAsState()
    val isLoading: Boolean by viewModel.isLoading.collectAsState()
    val currentUser: LoginModel = LocalUser.current

    // The Unit key never changes, so the effect reruns only when isRefreshing or isLoading
    // changes. setIsDisplayed therefore runs on each change, after any load has been started.
    LaunchedEffect(Unit, isRefreshing, isLoading) {
        // Fetch only when shown and nothing has been loaded or is loading yet
        if (messages == null && !isLoading && isRefreshing) {
            viewModel.load()
        }
        viewModel.setIsDisplayed(isRefreshing)
    }

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The remembered sheet state is shared by the host and the per-user options callback, so
        // show(user) opens the same sheet the host renders.
        val sheetState: OptionsBottomSheetState = rememberOptionsBottomSheetState()

        OptionsBottomSheetHost(sheetState, { option -> viewModel.onOptionSelected(option) })

        // The spinner follows the view model's isLoading flag. A tapped message routes to the
        // other participant: with current user 7, a message from 7 to 12 goes to "chat/12", and
        // one from 12 to 7 also goes to "chat/12".
        ChatListLayout(
            isRefreshing = isLoading,
            messages = messages,
            currentUser = currentUser,
            onRefresh = { viewModel.load() },
            onClickChatMessage = { message -> navController.navigate("chat/${(if (message.fromUser?.id == currentUser.id) message.toUser else message.fromUser)?.id}") },
            onClickUser = { user -> navController.navigate("user/${user.id}") },
            onClickUserOptions = { user -> sheetState.show(user) }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatListLayout(
    isRefreshing: Boolean,
    messages: List<ChatMessageModel>?,
    currentUser: UserModel,
    onRefresh: () -> Unit,
    onClickChatMessage: (ChatMessageModel) -> Unit,
    onClickUser: (UserModel) -> Unit,
    onClickUserOptions: (UserModel) -> Unit
) {
    val context = LocalContext.current
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh) {
        // Null means not yet loaded and empty means no chats; both show the loading or empty
        // placeholder. The LazyColumn below is still composed, with zero items.
        if (messages.isNullOrEmpty()) {
            if (isRefreshing) {
                LoadingScreen()
            } else {
                EmptyScreen(
                    Modifier.fillMaxWidth(),
                    R.drawable.ic_chats_empty,
                    context.getString(R.string.empty_chat_list)
                )
            }
        }
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // A null list counts as zero items, and getOrNull skips any index that is not in the
            // list.
            items(messages?.size ?: 0) { index ->
                messages?.getOrNull(index)?.let {
                    ChatCell(
                        message = it,
                        currentUser = currentUser,
                        onClickUser = onClickUser,
                        onClickUserOptions = onClickUserOptions,
                        onClickChatMessage = onClickChatMessage
                    )
                }
            }
        }
    }
}

/**
 * A null message list while not refreshing previews the empty-chat placeholder.
 */
@Preview
@Composable
private fun ChatListLayoutPreview() {
    ChatListLayout(
        isRefreshing = false,
        messages = null,
        currentUser = Mock.randomUserModel(),
        onRefresh = {},
        onClickChatMessage = {},
        onClickUser = {},
        onClickUserOptions = {}
    )
}
