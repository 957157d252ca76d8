/*
 * Builds the home screen: it decides which tabs to offer from the entity flags, remembers the
 * selected tab, and reports each newly shown tab to analytics. It also colors the system bars by
 * tab and draws a segmented button row for switching tabs. The tab list, selected tab and content
 * padding live in state objects shared by the effects, the color derivations and the row, and
 * HomeScreenContent is handed the drawer state and callbacks. The tab list starts empty and is
 * filled by the first LaunchedEffect, so the first frame shows no buttons and a transparent
 * navigation bar.
 */
package com.dormerix.app.ui.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.LocalStorageImpl
import com.dormerix.app.ui.LocalAnalytics
import com.dormerix.app.ui.LocalEntity
import com.dormerix.app.ui.LocalTutorial
import com.dormerix.app.ui.LocalUser
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.dialog.SelectItemPopupItem
import com.dormerix.app.ui.dialog.WithSelectItemPopup
import com.dormerix.app.ui.dialog.rememberPopupState
import com.dormerix.app.ui.main.model.HomeTab
import com.dormerix.app.ui.shared.SystemBarsColorOverlay
import com.dormerix.app.ui.shared.rendererPreferencesStore
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun HomeScreen(navController: NavController,
               tab: HomeTab,
               viewModel: DormerixViewModel) {
    val tutorialManager = LocalTutorial.current

    // Kept with plain remember, so the drawer open state is not restored after a configuration
    // change, unlike selectedTab.
    val state = remember { DoubleDrawerState() }
    val handler = itemHandlerLocal.current
    // The tab argument seeds this only on first composition; a later different tab argument is
    // ignored, and the saved value wins after recreation.
    val selectedTab = rememberSaveable { mutableStateOf(tab) }
    val coroutineScope = rememberCoroutineScope()
    val items = remember { mutableStateOf<List<HomeTab>>(emptyList()) }
    val context = LocalContext.current

    val analyticsManager = LocalAnalytics.current
    val loginModel = LocalUser.current
    val entityModel = LocalEntity.current

    // System bar insets, converted to dp
    val density = LocalDensity.current
    // getTop returns pixels, and toDp divides by density; for example, 72 px at density 3 gives 24
    // dp.
    val topInset = with(density) { WindowInsets.systemBars.getTop(LocalDensity.current).toDp() }
    val bottomInset = with(density) { WindowInsets.systemBars.getBottom(LocalDensity.current).toDp() }

    //
    // Color overlay related
    //
    val backgroundColor = MaterialTheme.colorScheme.background
    val headerContainerColor by remember {
        derivedStateOf {
            // Explore gets a transparent status bar color; every other tab uses the theme
            // background.
            if (selectedTab.value == HomeTab.Explore) Color.Transparent else backgroundColor
        }
    }
    val bottomContainerColor by remember {
        derivedStateOf {
            // The navigation bar takes the background color only when more than one tab exists,
            // which is the same condition the effect below uses for the larger bottom padding.
            if (items.value.size > 1) backgroundColor else Color.Transparent
        }
    }

    // The 52/64 values apply only until the tab effect replaces them with 52/60 or 52/8.
    val safeContentPadding = remember { mutableStateOf(PaddingValues(top = 52.dp, bottom = 64.dp)) }
    val unreadMessages = viewModel.unreadMessages.collectAsState()


    // Back is intercepted only while a drawer is open; otherwise the system handles it. Both hides
    // run in one coroutine, right first, then left.
    BackHandler(enabled = state.isLeftOpen || state.isRightOpen) {
        coroutineScope.launch {
            state.hideRight()
            state.hideLeft()
        }
    }

    //
    // For debugging
    //
    val popupState = rememberPopupState(false)
    val debugPopupItems = listOf(
        SelectItemPopupItem("clear_tuto", "Reset tutorials"),
        SelectItemPopupItem("clear_html_renderer", "Clear HTML renders")
    )

    // onItemSelected dispatches on the item id, so the ids here must match the ids in
    // debugPopupItems; any other id does nothing.
    WithSelectItemPopup(state = popupState,
        title = "Debug",
        items = debugPopupItems,
        onItemSelected = { item ->
            when (item.id) {
            "clear_tuto" -> coroutineScope.launch { tutorialManager.resetTutorials() }
            "clear_html_renderer" -> coroutineScope.launch {
                // A new LocalStorageImpl wraps the renderer preferences store just for this call
                // and clears it inside the coroutine.
                LocalStorageImpl(context, context.rendererPreferencesStore).clear()
            }
        } },
        onDismissed = {})

    // launch returns at once, so the menu event is tracked without waiting for the drawer to
    // finish opening.
    val onMenuClick: () -> Unit = {
        coroutineScope.launch { state.showLeft() }
        analyticsManager.trackEvent("menu", null)
    }
    // This function only ever sets it to true in onMessagesClick; it is passed on to
    // HomeScreenContent.
    val showMessages = remember { mutableStateOf(false) }
    val onMessagesClick: () -> Unit = {
        coroutineScope.launch { state.showRight() }
        analyticsManager.trackEvent("messages", null)
        showMessages.value = true
    }

    // Runs once per distinct entityModel, so the tab list, the padding and onDisplayedHome are all
    // redone if the entity changes.
    LaunchedEffect(Unit, entityModel) {
        // Tabs always keep the order Explore, Recommended, Chat, and Explore is always present;
        // for example, with only chat enabled, the list is Explore, Chat.
        val newItems = arrayListOf<HomeTab>(HomeTab.Explore)
        if (entityModel.recommendationEngine) {
            newItems.add(HomeTab.Recommended)
        }
        if (entityModel.userChatEnabled) {
            newItems.add(HomeTab.Chat)
        }
        // toList stores a separate read-only copy, so the state never shares the mutable builder
        // list.
        items.value = newItems.toList()
        // With two or three tabs, the bottom padding is 60 dp to leave room for the row; with
        // Explore alone it drops to 8 dp.
        safeContentPadding.value = if (items.value.size > 1) {
            PaddingValues(top = 52.dp, bottom = 60.dp)
        } else {
            PaddingValues(top = 52.dp, bottom = 8.dp)
        }

        // Call viewModel
        viewModel.onDisplayedHome()
    }

    // snapshotFlow emits the initial tab first, so the starting screen is tracked. Tapping the
    // already selected button writes an equal value and tracks nothing.
    LaunchedEffect(Unit) {
        snapshotFlow { selectedTab.value }
            .distinctUntilChanged()
            .collect { stateTab ->
            when (stateTab) {
                HomeTab.Explore ->
                    analyticsManager.trackScreen("Home-stories", null)
                HomeTab.Recommended ->
                    analyticsManager.trackScreen("Home-recommended", null)
                HomeTab.Chat ->
                    analyticsManager.trackScreen("Home-chats", null)
            }
        }
    }

    // Status bar icons are dark on every tab except Explore, matching the transparent header color
    // used there.
    SystemBarsColorOverlay(
        color = headerContainerColor,
        navigationBarColor = bottomContainerColor,
        darkIcons = selectedTab.value != HomeTab.Explore,
        overrideDarkIcons = true
    ) {
        // HomeScreenContent draws the double drawer with its top bar and side content.
        // DoubleDrawer(state = state,
            /* topBar = {
                TopBar(navController, state,
                    unreadMessages = unreadMessages.value,
                    onMenuClick = onMenuClick,
                    onMessagesClick = onMessagesClick,
                    onDebugClick = { popupState.show() })
            },
            sideContent = {
                DrawerContent(navController = navController,
                    handler = handler,
                    onUserClick = { user: UserModel ->
                        coroutineScope.launch {
                            // The drawer is hidden after navigate is called, in the same
                            // coroutine, so it is not left open when the user comes back.
                            navController.navigate("user/${user.id}")
                            state.hideLeft()
                        }
                    })
            },
            backgroundContent = {},
            content = { _ -> */
                HomeScreenContent(state, items, coroutineScope, navController, viewModel, loginModel, entityModel, context,
                    popupState, handler, showMessages, topInset.value, selectedTab, rememberUpdatedState(headerContainerColor),
                    onMessagesClick, unreadMessages, onMenuClick, bottomInset.value).invoke {
                // The outer paddings add the system insets and then safeContentPadding, and
                // consumeWindowInsets marks that padding as consumed for the children.
                // height(40.dp) includes the inner 8 dp top and bottom padding, leaving 24 dp for
                // the buttons. The background covers only those 40 dp.
                SingleChoiceSegmentedButtonRow(modifier = Modifier
                    .padding(top = topInset, bottom = bottomInset)
                    .padding(paddingValues = safeContentPadding.value)
                    .consumeWindowInsets(safeContentPadding.value)
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.background)
                    .padding(top = 8.dp, bottom = 8.dp), ) {
                    // One button is drawn per entry in items, and it is selected when it equals
                    // selectedTab.
                    items.value.forEachIndexed { index, item ->
                        val isSelected = selectedTab.value == item
                        // fillMaxSize makes each button take its share of the row's width and the
                        // 24 dp height.
                        SegmentedButton(modifier = Modifier.fillMaxSize(),
                        label = {
                            Text(text = stringResource(item.labelRes),
                                fontSize = 14.sp,
                                fontWeight = when (isSelected) {
                                    // The selected label is bold and uses the primary color; the
                                    // others are semi-bold and use tertiaryContainer.
                                    true -> FontWeight.Bold
                                    else -> FontWeight.SemiBold
                                },
                                color = when (isSelected) {
                                    true -> MaterialTheme.colorScheme.primary
                                    else -> MaterialTheme.colorScheme.tertiaryContainer
                                },
                                lineHeight = 18.sp,
                                textAlign = TextAlign.Center,
                                maxLines = 1)
                        },
                        shape = when (index) {
                            // With three tabs, index 0 rounds its start corners, index 2 rounds
                            // its end corners, and index 1 is square. The 0 case is checked first.
                            0 -> RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                            items.value.lastIndex -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                            else -> RoundedCornerShape(0.dp)
                        },
                        onClick = {
                            selectedTab.value = item
                        },
                        selected = isSelected,
                        colors = SegmentedButtonDefaults.colors())
                    }
                }
                }
            // })
    }
}
