/*
 * Compose screen that lists notification messages from a Koin-provided NotificationsViewModel,
 * with pull-to-refresh, a loading state and an empty state. Loading starts when the screen enters
 * composition, again whenever the LocalEntity value changes, and whenever the caller sets
 * shouldLoad to true. Taps on a message cell and choices from the options bottom sheet both go to
 * the view model's onAction. The bottom bar button calls onClickClose directly.
 */
package com.dormerix.app.ui.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.model.NotifMessageModel
import com.dormerix.app.ui.LocalEntity
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
import com.dormerix.app.ui.empty.EmptyScreen
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.DormerixBottomBar
import com.dormerix.app.ui.shared.DormerixTopBar
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import com.dormerix.app.ui.theme.BackgroundColor
import com.dormerix.app.ui.theme.cardColor
import com.dormerix.app.ui.theme.primaryTextColor
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsScreen(
    shouldLoad: Boolean,
    onClickMessage: (NotifMessageModel) -> Unit,
    onClickClose: () -> Unit
) {
    val context = LocalContext.current
    // The entity is read only to key the first LaunchedEffect, so a new value restarts that effect
    // and reloads the messages.
    val model = LocalEntity.current
    val viewModel: NotificationsViewModel = koinViewModel()
    val isLoading by viewModel.isLoading.collectAsState()
    val messages by viewModel.messages.collectAsState()
    // Whatever the sheet host reports is sent to onAction, the same entry point that message taps
    // use.
    val state = rememberOptionsBottomSheetState()
    OptionsBottomSheetHost(state, {
        viewModel.onAction(it)
    })
    // The Unit key never changes, so this effect relaunches only when model changes, compared by
    // equality.
    LaunchedEffect(key1 = Unit, key2 = model) {
        viewModel.load()
    }
    // This effect also runs on first composition, so a screen opened with shouldLoad true calls
    // load once here and once above. After that, only a change of the value relaunches it, and
    // only a change to true reloads.
    LaunchedEffect(key1 = shouldLoad) {
        if (shouldLoad) {
            viewModel.load()
        }
    }

    Scaffold(modifier = Modifier
        .windowInsetsPadding(WindowInsets.systemBars)
        .fillMaxSize(),
        topBar = {
            DormerixTopBar(
                title = context.getString(R.string.notifications_title),
                background = BackgroundColor,
                contentColor = primaryTextColor
            )
        },
        bottomBar = {
            DormerixBottomBar(
                modifier = Modifier.fillMaxWidth(),
                colors = DormerixButtonsDefaults.buttonColors().copy(containerColor = BackgroundColor),
                onClick = onClickClose
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .background(BackgroundColor)
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            // isRefreshing follows isLoading, so the indicator shows for every load, including the
            // automatic ones, not only for a pull.
            PullToRefreshBox(
                isRefreshing = isLoading,
                onRefresh = {
                    viewModel.load()
                }, modifier = Modifier.padding(horizontal = 16.dp),
            ) {
                // The full-screen spinner appears only while the list is empty. Once messages
                // exist, a refresh keeps them on screen and shows progress only through the pull
                // indicator.
                if (messages?.size.intOrZero() == 0) {
                    if (isLoading) {
                        LoadingScreen()
                    } else {
                        // innerPadding is applied here a second time, on top of the top and bottom
                        // padding the outer Box already takes from it.
                        EmptyScreen(
                            modifier = Modifier
                                .padding(innerPadding)
                                .fillMaxSize(),
                            icon = R.drawable.ic_location_off, message = LocalContext.current.getString(
                                R.string.error_no_notifications
                            )
                        )
                    }
                } else {
                    val cardShape = RoundedCornerShape(24.dp)
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(BackgroundColor)
                            .padding(vertical = 0.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The background and the clip use the same shape, so the cells are cut to
                        // the card's 24dp rounded corners.
                        LazyColumn(
                            modifier = Modifier
                                .background(color = cardColor, shape = cardShape)
                                .clip(cardShape)
                                .fillMaxWidth()
                        ) {
                            // Each cell captures its own message, so the action carries that
                            // message and onClickMessage, and the view model decides when to call
                            // the callback.
                            items(messages?.size.intOrZero()) { i ->
                                val data = messages!![i]
                                NotificationCell(data) {
                                    viewModel.onAction(Action.SaveMessageIntent(data, onClickMessage))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
