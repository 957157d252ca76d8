/*
 * Renders a user's profile page: ProfileScreen collects the profile view model's flows and passes
 * their current values down to a header and to whichever tab body is selected. ProfileHeader shows
 * the avatar, name, counters and action buttons, then delegates the tab strip to ProfileTabs.
 * ProfileScreen also owns one options bottom sheet state that the header and every tab body open,
 * and any option chosen in that sheet, or content being unblocked, calls load again for the same
 * user. Clicks are turned into NavController routes here, while loading and tab switching stay in
 * the view model.
 */
package com.dormerix.app.ui.profile

import android.content.ContentValues
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dormerix.app.R
import com.dormerix.app.model.RecoveryLink
import com.dormerix.app.model.Tutorial
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalAnalytics
import com.dormerix.app.ui.LocalEntity
import com.dormerix.app.ui.LocalTutorial
import com.dormerix.app.ui.chat.ChatButton
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
import com.dormerix.app.ui.dialog.showModeratedContentWithQuit
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.main.itemHandlerLocal
import com.dormerix.app.ui.profile.model.ProfileTab
import com.dormerix.app.ui.shared.AutoSizeTextString
import com.dormerix.app.ui.shared.InfoCount
import com.dormerix.app.ui.shared.SmallButton
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.DormerixBottomBar
import com.dormerix.app.ui.shared.DormerixTopBarBox
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.shared.drawPicto
import com.dormerix.app.ui.theme.AccentColor
import com.dormerix.app.ui.theme.DORMERIX_BASE_SPACING
import com.dormerix.app.ui.theme.DormerixSmallButtonDefaults
import org.koin.androidx.compose.koinViewModel
import com.dormerix.app.ui.core.ScreenRoutes

/**
 * Horizontal inset for the header's top row, so the avatar column and the counters line up with
 * the list edges below.
 */
private val LIST_PADDING = 16.dp

/**
 * Stateless header: every value arrives as a parameter and every click goes back through a
 * callback, so the caller decides what happens. A null model means the profile is still loading,
 * so the counters and the action buttons are left out.
 */
@Composable
fun ProfileHeader(model: UserModel?,
                  tabs: List<ProfileTab>,
                  tab: ProfileTab?,
                  hideActions: Boolean = false,
                  onSelectTab: (ProfileTab) -> Unit,
                  onClickChat: (UserModel) -> Unit,
                  onClickEditUser: (UserModel) -> Unit,
                  onClickUserOptions: (UserModel) -> Unit) {
    // Read from composition locals: the handler queues the recovery link, the context resolves the
    // counter descriptions, and entity supplies the flags that turn the edit and chat buttons on
    // or off.
    val handler = itemHandlerLocal.current
    val context = LocalContext.current
    val entity = LocalEntity.current
    DormerixTopBarBox {
        Column {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LIST_PADDING),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom) {
                Column(modifier = Modifier
                    .widthIn(max = 150.dp)
                    .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // The avatar and the name both accept a null model; the name then falls back
                    // to an empty string, so the column keeps its place while loading.
                    drawPicto(model?.token, Modifier, null, 72.dp)
                    AutoSizeTextString(
                        text = model?.name ?: "",
                        fontSize = MaterialTheme.typography.labelLarge.fontSize,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                Row(modifier = Modifier.padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically) {
                    // The counters need a model. position is shown only when it is above zero,
                    // while count and timestamp are shown for any loaded model, so a loaded header
                    // has two or three counters.
                    if (model != null) {
                        if (model.position > 0) {
                            InfoCount(
                                model.position.toLong(),
                                context.getString(R.string.my_profile_position_count_description)
                            )
                        }
                        InfoCount(
                            model.count.toLong(),
                            context.getString(R.string.my_profile_count_ideas_description)
                        )
                        InfoCount(
                            model.timestamp,
                            context.getString(R.string.my_profile_timestamp_ideas_description)
                        )
                    }
                }
            }
            // Action row, right-aligned. The locked flag picks between two button sets: recovery
            // link and edit, or chat and options.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
                // Without a model a spacer of the base height stands in for the buttons, so the
                // header does not change height once the data arrives.
                if (model == null) Spacer(modifier = Modifier.height(DORMERIX_BASE_SPACING))
                else if (model.locked) {
                    // hideActions hides only the recovery button, and only a non-null url can
                    // build the RecoveryLink. ProfileScreen passes hasCopiedRecoveryLink here, so
                    // the button shows only while that flow is false.
                    if (!hideActions && model.url != null) {
                        SmallButton(
                            onClick = { handler.enqueueItem(RecoveryLink(model.url)) },
                            modifier = Modifier,
                            colors = DormerixSmallButtonDefaults.containedColors(),
                            shape = DormerixSmallButtonDefaults.shape(),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
                        ) {
                            Text(stringResource(R.string.profile_recovery_link))
                        }
                    }

                    // The remembered state starts from the current entity flag, and the effect
                    // below writes the flag again whenever entity changes, so the button follows a
                    // new entity without needing a fresh remember.
                    val enabledEdit = remember { mutableStateOf(!entity.disableProfileEdition) }
                    LaunchedEffect(Unit, entity) {
                        enabledEdit.value = !entity.disableProfileEdition
                    }
                    if (enabledEdit.value) {
                        SmallButton(
                            onClick = { onClickEditUser(model) },
                            modifier = Modifier,
                            colors = DormerixSmallButtonDefaults.outlinedColors(),
                            shape = DormerixSmallButtonDefaults.shape(),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
                        ) {
                            Text(stringResource(R.string.profile_edit))
                        }
                    }
                } else {
                    // Chat follows the same pattern as edit: the initial value comes from
                    // entity.userChatEnabled and is refreshed whenever entity changes.
                    val enabledChat = remember { mutableStateOf(entity.userChatEnabled) }
                    LaunchedEffect(Unit, entity) {
                        enabledChat.value = entity.userChatEnabled
                    }

                    if (enabledChat.value) {
                        // Both conditions must hold for the chat button: chat enabled on the
                        // entity, and a description other than the literal "guest".
                        if (model.description != "guest") {
                            ChatButton(Modifier, model, onClickChat)
                        }
                    }

                    // The options button is always present in this branch. It hands the model to
                    // onClickUserOptions, which ProfileScreen uses to open the shared bottom
                    // sheet.
                    IconButton(
                        onClick = { onClickUserOptions(model) },
                        modifier = Modifier
                            .padding()
                            .size(DORMERIX_BASE_SPACING, DORMERIX_BASE_SPACING)
                    ) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                    }
                }
            }

            // The tab strip is part of the header, so it stays in the Scaffold's top bar above the
            // tab content.
            ProfileTabs(tabs, tab, onSelectTab)
        }
    }
}

/**
 * Wires the profile view model to the UI. Each flow is collected with a default value, so the
 * first frame draws the loading state. The header, the bottom bar and the four tab bodies turn
 * their clicks into routes on navController.
 */
@Composable
fun ProfileScreen(modifier: Modifier = Modifier, navController: NavController, userId: String, currentUser: UserModel) {
    val analyticsManager = LocalAnalytics.current
    val tutorialManager = LocalTutorial.current
    // Compares the signed-in user with the shown user, and this only picks the screen name that is
    // tracked.
    val isFromMe = currentUser.id == userId
    val viewModel = koinViewModel<ProfileViewModel>()
    val uiData = viewModel.user.collectAsState(null)
    val tabs = viewModel.tabs.collectAsState(emptyList())
    val currentTabData = viewModel.currentTab.collectAsState(null)
    val storiesLoading = viewModel.isLoadingStories.collectAsState(false)
    val storiesData = viewModel.stories.collectAsState(null)
    val ideasLoading = viewModel.isLoadingIdeas.collectAsState(false)
    val ideasData = viewModel.ideas.collectAsState(null)
    val createStoryEnabledData = viewModel.createStoryEnabled.collectAsState(false)
    val isLoadingMatches = viewModel.isLoadingMatches.collectAsState(false)
    val matchesData = viewModel.storySimilarities.collectAsState(null)
    val isLoadingProgress = viewModel.isLoadingProgress.collectAsState(true)
    val progressData = viewModel.progress.collectAsState(null)
    val hasCopiedRecoveryLink = viewModel.hasCopiedRecoveryLink.collectAsState()
    // A new ContentValues is built on every recomposition and carries only user_id to trackScreen.
    val trackValues = ContentValues()
    trackValues.put("user_id", userId)
    trackScreen(if (isFromMe) "MyProfile" else "UserProfile", trackValues)
    StatusBarColor(MaterialTheme.colorScheme.background, true)
    // Keyed on userId; load runs only when no user has been emitted yet, so a recomposition or a
    // relaunch with data already present does not fetch again.
    LaunchedEffect(userId) {
        if (uiData.value == null) viewModel.load(userId)
    }
    // A single sheet state is shared by the header options button and every tab body's item
    // options. Selecting any option reloads the whole profile for userId.
    val optionsBottomSheetState = rememberOptionsBottomSheetState()
    OptionsBottomSheetHost(
        state = optionsBottomSheetState, onOptionSelected = { viewModel.load(userId) }
    )
    // The scaffold is given to showModeratedContentWithQuit as its content, with the user as the
    // content to check. Unblocking reloads the user, and quitting pops this screen off the back
    // stack.
    showModeratedContentWithQuit(
        content = uiData.value,
        onContentUnblocked = { viewModel.load(userId) },
        onClickQuit = { navController.popBackStack() }) {
        // The Scaffold container is transparent and the system bar padding is applied around it.
        // The header receives hasCopiedRecoveryLink as its hideActions argument.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            topBar = {
                ProfileHeader(
                    uiData.value,
                    tabs.value,
                    currentTabData.value,
                    hasCopiedRecoveryLink.value,
                    onSelectTab = { viewModel.selectTab(it) },
                    onClickChat = { navController.navigate("chat/${it.id}") },
                    onClickEditUser = {
                        optionsBottomSheetState.hide()
                        navController.navigate("edit_profile")
                    },
                    onClickUserOptions = { optionsBottomSheetState.show(it) })
            },
            bottomBar = {
                DormerixBottomBar(Modifier.fillMaxWidth()) {
                    // The bottom bar's single action always opens the create_story route,
                    // whichever tab is showing.
                    navController.navigate("create_story")
                }
            },
            containerColor = Color.Transparent,
            content = { padding ->
                if (uiData.value == null) LoadingScreen(modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()) else {
                    // This branch runs only with a non-null user. Tab tracking and the tab body
                    // are both keyed off currentTab.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)) {
                        // Track the screen each time the selected tab changes
                        LaunchedEffect(currentTabData.value) {
                            val values = ContentValues()
                            values.put("user_id", userId)
                            // A null tab, before the view model has picked one, sends no screen
                            // event.
                            when (currentTabData.value) {
                                ProfileTab.Stories -> analyticsManager.trackScreen("ProfileStories", values)
                                ProfileTab.Ideas -> analyticsManager.trackScreen("ProfileIdeas", values)
                                ProfileTab.StorySimilarities -> analyticsManager.trackScreen("ProfileSimilarities", values)
                                ProfileTab.Progress -> analyticsManager.trackScreen("ProfileProgress", values)
                                null -> {}
                            }
                        }
                        // Each tab reads only its own loading and data flows and has its own
                        // reload call. Reload failures and empty data are left to the tab
                        // composables.
                        when (currentTabData.value) {
                            ProfileTab.Stories -> ProfileStories(storiesData.value,
                                createStoryEnabledData.value,
                                storiesLoading.value,
                                { viewModel.reloadStories() },
                                { item, _ -> navController.navigate(ScreenRoutes.storyUrl(item.id)) },
                                { optionsBottomSheetState.show(it) },
                                { navController.navigate("create_story") })

                            // The ideas click builds a query route from the whole list and the
                            // tapped item. Ids a, b and c with item b give
                            // explore_ideas?ids=a,b,c&goto=b, and a null list gives an empty ids
                            // value.
                            ProfileTab.Ideas -> ProfileIdeas(
                                ideasData.value,
                                ideasLoading.value,
                                { viewModel.reloadIdeas() },
                                { ideas, item -> navController.navigate("explore_ideas?ids=${ideas.orEmpty().joinToString(",") { it.id }}&goto=${item.id}") },
                                { optionsBottomSheetState.show(it) })

                            // The non-null assertion depends on the enclosing uiData null check
                            // made in this same composition.
                            ProfileTab.StorySimilarities -> ProfileStorySimilarities(
                                uiData.value!!,
                                isLoadingMatches.value,
                                { viewModel.reloadSimilarities() },
                                matchesData.value,
                                { item, _ -> navController.navigate(ScreenRoutes.storyUrl(item.id)) },
                                { optionsBottomSheetState.show(it) },
                                { story, _ ->
                                    // the explore tutorial anchored on this button is done with
                                    tutorialManager.dismiss(Tutorial.profileExploreUserTutorial)
                                    // The tutorial is dismissed before navigating, so it is no
                                    // longer offered when the user comes back to this tab.
                                    navController.navigate(ScreenRoutes.userStoryRoute(story.id, userId))
                                })

                            ProfileTab.Progress -> ProfileProgress(
                                isLoadingProgress.value,
                                progressData.value,
                                { viewModel.reloadProgress() },
                                { item, _ -> navController.navigate(ScreenRoutes.storyUrl(item.id)) },
                                { navController.navigate("question/${it.id}") },
                                { optionsBottomSheetState.show(it) })

                            else -> {}
                        }
                    }
                }
            })
    }
}

/**
 * Draws the tab strip with one icon per tab and an indicator whose width is the measured row width
 * split evenly among the tabs.
 */
@Composable
fun ProfileTabs(tabs: List<ProfileTab>, tab: ProfileTab?, onSelectTab: (ProfileTab) -> Unit) {
    // Both widths start at zero and are set only once onSizeChanged reports the measured width, so
    // until then the indicator has zero width.
    var totalWidth by remember { mutableStateOf(0.dp) }
    var tabWidth by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // indexOf gives -1 for a null tab or a tab not in the list, and it returns the first match
    // when the list has duplicates.
    val tabIndex = if (tab != null) tabs.indexOf(tab) else -1
    // Each tab gets an equal share of the measured width
    LaunchedEffect(tabs.size) {
        // Runs again when the number of tabs changes, dividing the last measured width by the new
        // count. For example, 360dp across 4 tabs gives a 90dp indicator.
        tabWidth = totalWidth / tabs.size
    }
    // With a single tab or no valid selection nothing is drawn, including the surface background.
    if (tabs.size > 1 && tabIndex >= 0) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .onSizeChanged {
                    // The pixel size is converted to dp with the current density. tabWidth is
                    // recomputed here as well, because a size change does not restart the effect
                    // above.
                    with(density) {
                        totalWidth = it.width.toDp()
                        tabWidth = totalWidth / tabs.size
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // The divider is empty and the container transparent, so only the surface Box
            // background and the 2dp primary indicator are visible. The indicator is placed under
            // tabIndex using tabWidth.
            PrimaryTabRow(
                selectedTabIndex = tabIndex,
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.Transparent,
                indicator = {
                    TabRowDefaults.PrimaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(tabIndex),
                        width = tabWidth,
                        height = 2.dp,
                        color = MaterialTheme.colorScheme.primary
                    )
                },
                divider = {}
            ) {
                // Selection is tested two ways: Tab uses the index, while the icon compares the
                // tab itself. With duplicate entries every copy gets the selected icon and tint,
                // but only the first is marked selected. Each of the four tab kinds has its own
                // plain and selected drawable, tinted with the accent color when selected and gray
                // otherwise.
                tabs.forEachIndexed { index, item ->
                    Tab(
                        selected = tabIndex == index,
                        onClick = { onSelectTab(item) },
                        icon = {
                            val selected = tab == item
                            val tint = if (selected) AccentColor else Color.Gray
                            val iconModifier = Modifier.padding(top = 4.dp, bottom = 4.dp)
                            when (item) {
                                ProfileTab.Stories -> Icon(
                                    painterResource(if (selected) R.drawable.ic_profile_tab_stories_selected else R.drawable.ic_profile_tab_stories),
                                    null, iconModifier, tint
                                )
                                ProfileTab.Ideas -> Icon(
                                    painterResource(if (selected) R.drawable.ic_profile_tab_ideas_selected else R.drawable.ic_profile_tab_ideas),
                                    null, iconModifier, tint
                                )
                                ProfileTab.StorySimilarities -> Icon(
                                    painterResource(if (selected) R.drawable.ic_profile_tab_matches_selected else R.drawable.ic_profile_tab_matches),
                                    null, iconModifier, tint
                                )
                                ProfileTab.Progress -> Icon(
                                    painterResource(if (selected) R.drawable.ic_profile_tab_progress_selected else R.drawable.ic_profile_tab_progress),
                                    null, iconModifier, tint
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
