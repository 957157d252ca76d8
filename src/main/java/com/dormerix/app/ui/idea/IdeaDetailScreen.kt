/*
 * Builds the idea detail screen in Compose. A screen-level composable collects the view model's
 * flows into state, loads the idea when the id changes and hands everything to a layout that pairs
 * a tab row with a horizontal pager. Tab selection goes both ways through the same callback: a tab
 * click calls onSelectTab into the view model, whose current tab then drives the pager's animated
 * scroll, and a swipe that settles on another page reports that page back. The tab row measures
 * its own width to size its indicator, and a separate row shows a content language with an
 * optional translation toggle.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.R
import com.dormerix.app.extension.isLocalizationDifferent
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalContentLocalization
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
import com.dormerix.app.ui.idea.model.IdeaDetailTab
import com.dormerix.app.ui.shared.SystemBarsColorOverlay
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import com.dormerix.app.ui.theme.DormerixScaffold
import org.koin.compose.viewmodel.koinViewModel
import androidx.navigation.NavController

/**
 * Shows one idea in a LazyColumn, starting three flags from whether the idea's localization
 * differs from the current content localization.
 */
@Composable
fun IdeaDetail(
    idea: IdeaModel,
    showOwnerActions: Boolean,
    onClickUser: (String) -> Unit,
    onClickUserChat: (String) -> Unit
) {
    val context = LocalContext.current
    val localize = LocalContentLocalization.current
    val localizationDifferent = idea.isLocalizationDifferent(localize)
    // remember has no key here, so these initial values are read only on first composition; the
    // effect below resets them when a different idea arrives.
    val descriptionTranslate = remember { mutableStateOf(localizationDifferent) }
    val hideOriginal = remember { mutableStateOf(localizationDifferent) }
    val autoTranslating = remember { mutableStateOf(false) }

    // The constant Unit key adds nothing, so the effect reruns only when idea changes by equality.
    // It recomputes the difference flag and clears autoTranslating.
    LaunchedEffect(Unit, idea) {
        val different = idea.isLocalizationDifferent(localize)
        descriptionTranslate.value = different
        hideOriginal.value = different
        autoTranslating.value = false
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The three flags are passed as state objects rather than their values, so
        // IdeaDetailContent shares the same state that the effect above resets.
        IdeaDetailContent(
            showOwnerActions = showOwnerActions,
            idea = idea,
            sheetState = hideOriginal,
            expandedState = autoTranslating,
            context = context,
            onUserClick = { onClickUser(it.id) },
            onTagClick = { onClickUserChat(it.id) },
            linkState = descriptionTranslate
        )
    }
}

/**
 * Draws a tab row whose indicator is the row's measured width divided evenly among the tabs.
 */
@Composable
fun IdeaDetailDialogTabs(
    modifier: Modifier,
    tabs: List<IdeaDetailTab>,
    tab: IdeaDetailTab,
    onSelectTab: (IdeaDetailTab) -> Unit
) {
    // Measured width of the tab row
    val selectedTab = remember { mutableStateOf(0.dp) }
    // derivedStateOf recomputes when the measured width changes. tabs.size is captured once
    // because remember has no key. For example, a 360dp row with 3 tabs gives a 120dp indicator.
    val tabWidth = remember { derivedStateOf { selectedTab.value / tabs.size } }
    val density = LocalDensity.current
    // This one index drives both the selected tab and the indicator's position.
    val currentOrdinal = tabs.indexOf(tab)
    // The width is written on every layout pass after converting pixels to dp. Until the first
    // pass it is 0dp, so the indicator starts with zero width.
    TabRow(
        selectedTabIndex = currentOrdinal,
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                selectedTab.value = with(density) { coordinates.size.width.toDp() }
            },
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                Modifier
                    .tabIndicatorOffset(tabPositions[currentOrdinal])
                    .width(tabWidth.value)
            )
        }
    ) {
        // Clicking the tab that is already selected does nothing, so onSelectTab fires only when
        // the tab actually changes.
        tabs.forEachIndexed { index, item ->
            Tab(
                selected = index == currentOrdinal,
                onClick = { if (item != tab) onSelectTab(item) },
                text = { Text(item.toString()) }
            )
        }
    }
}

/**
 * Keeps a pager in step with the tab chosen by the caller and reports swipes back through
 * onSelectTab.
 */
@Composable
fun IdeaDetailLayout(
    modifier: Modifier,
    idea: IdeaModel,
    showOwnerActions: Boolean,
    tab: IdeaDetailTab,
    onSelectTab: (IdeaDetailTab) -> Unit,
    comments: List<CommentModel>?,
    isCommentsLoading: Boolean,
    model: CommentModel?,
    replyTo: Any?,
    hasMoreComments: Boolean,
    onLoadMoreComments: () -> Unit,
    onCreateComment: (String) -> Unit,
    onScrolledToItem: (Any) -> Unit,
    onClickCommentOptions: (CommentModel) -> Unit,
    voters: List<UserModel>?,
    isVotersLoading: Boolean,
    hasMoreVoters: Boolean,
    onComputeVotersLimit: (Int) -> Unit,
    onLoadMoreVoters: () -> Unit,
    onClickUser: (String) -> Unit,
    onClickUserChat: (String) -> Unit
) {
    // The page count equals the number of IdeaDetailTab entries, and a page index is treated as a
    // tab ordinal. For that reason the tab row below also receives the entries in declaration
    // order.
    val selectedTab = rememberPagerState { IdeaDetailTab.entries.size }
    // Runs whenever tab changes. The pager starts on page 0, so a starting tab with a different
    // ordinal is reached through this animation.
    LaunchedEffect(tab) { selectedTab.animateScrollToPage(tab.ordinal) }
    Column(modifier = modifier.fillMaxSize()) {
        IdeaDetailDialogTabs(
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
            tabs = IdeaDetailTab.entries.toList(),
            tab = tab,
            onSelectTab = onSelectTab
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // Keep the selected tab in sync with swipes between pages
            val pagerSettled = remember { mutableStateOf(false) }
            // Runs once for the initial settled page and again each time the pager settles
            // somewhere new.
            LaunchedEffect(selectedTab.settledPage) {
                // The pager's first page is not reported (the layout may start on a requested tab
                // such as Comments), nor a page the tab already names.
                if (pagerSettled.value && selectedTab.settledPage != tab.ordinal) {
                    // Maps the page back to a tab by ordinal. For example, if the pager settles on
                    // page 1 while tab has ordinal 0, the entry with ordinal 1 goes up; once the
                    // caller passes that tab back, the scroll effect targets page 1, where the
                    // pager already is.
                    onSelectTab(IdeaDetailTab.entries[selectedTab.settledPage])
                }
                // Set after the check, so the first run never reports the page the pager starts
                // on.
                pagerSettled.value = true
            }
            // Each page receives its index together with the full set of data and callbacks.
            HorizontalPager(
                state = selectedTab,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 0.dp)
            ) { page ->
                IdeaDetailLayoutPage(
                    page = page,
                    idea = idea,
                    showOwnerActions = showOwnerActions,
                    onClickUser = onClickUser,
                    onClickUserChat = onClickUserChat,
                    comments = comments,
                    isCommentsLoading = isCommentsLoading,
                    hasMoreComments = hasMoreComments,
                    model = model,
                    replyTo = replyTo,
                    onCreateComment = onCreateComment,
                    onScrolledToItem = onScrolledToItem,
                    onLoadMoreComments = onLoadMoreComments,
                    onClickCommentOptions = onClickCommentOptions,
                    voters = voters,
                    isVotersLoading = isVotersLoading,
                    hasMoreVoters = hasMoreVoters,
                    onComputeVotersLimit = onComputeVotersLimit,
                    onLoadMoreVoters = onLoadMoreVoters
                )
            }
        }
    }
}

/**
 * Screen entry point: collects the view model state, starts loading, and wires navigation and the
 * options sheet.
 */
@Composable
fun IdeaDetailScreen(
    ideaId: String,
    showOwnerActions: Boolean,
    tab: IdeaDetailTab,
    navController: NavController
) {
    val viewModel: IdeaDetailViewModel = koinViewModel()
    // Remembered without keys, so these lambdas keep their identity across recompositions. They
    // are passed as onLoadMoreComments and onLoadMoreVoters below.
    val onBack = remember { { viewModel.loadMoreComments() } }
    val onClose = remember { { viewModel.loadMoreVoters() } }

    // idea and currentTab are collected without an initial value, which collectAsState allows only
    // for a StateFlow. The flows below start as null lists or false flags until they first emit.
    val idea = viewModel.idea.collectAsState()
    val currentTab = viewModel.currentTab.collectAsState()
    val comments = viewModel.comments.collectAsState(initial = null)
    val sendingComment = viewModel.sendingComment.collectAsState(initial = null)
    val scrollToItem = viewModel.scrollToItem.collectAsState(initial = null)
    val isLoadingComments = viewModel.isLoadingComments.collectAsState(initial = false)
    val votersList = viewModel.voters.collectAsState(initial = null)
    val isLoadingVoters = viewModel.isLoadingVoters.collectAsState(initial = false)
    val hasMoreComments = viewModel.hasMoreComments.collectAsState(initial = false)
    val hasMoreVoters = viewModel.hasMoreVoters.collectAsState(initial = false)

    val headerColor = MaterialTheme.colorScheme.background
    SystemBarsColorOverlay(color = headerColor, darkIcons = true) {}
    trackScreen("IdeaDetail")

    // Reruns only when ideaId changes. tab is read at that moment, so changing tab alone with the
    // same id does not reload.
    LaunchedEffect(ideaId) {
        viewModel.load(ideaId, tab)
    }
    val context = LocalContext.current
    // Recomputed only when the current tab changes. The when covers all three tabs with no else
    // branch, so adding a tab means handling it here.
    val title = remember(currentTab.value) {
        when (currentTab.value) {
            IdeaDetailTab.Detail -> context.getString(R.string.title_idea)
            IdeaDetailTab.Comments -> context.getString(R.string.label_comments)
            IdeaDetailTab.Voters -> context.getString(R.string.label_voters)
        }
    }
    val optionsSheetState = rememberOptionsBottomSheetState()
    // A single sheet serves both the top bar action, which shows the idea, and each comment's
    // options. The chosen action is forwarded together with ideaId.
    OptionsBottomSheetHost(state = optionsSheetState, onOptionSelected = { action ->
        viewModel.onOptionsAction(action, ideaId)
    })
    DormerixScaffold(
        title = title,
        bottomBar = {},
        actions = {
            IdeaDetailTopBarAction(onOptionsClick = { idea.value?.let { optionsSheetState.show(it) } })
        },
        navigationIcon = {
            NavigationBackButton(navController = navController)
        }
    ) { padding ->
        val currentIdea = idea.value
        // Nothing is drawn inside the scaffold until the idea flow holds a non-null value.
        if (currentIdea != null) {
            IdeaDetailLayout(
                modifier = Modifier.padding(padding),
                idea = currentIdea,
                showOwnerActions = showOwnerActions,
                tab = currentTab.value,
                onSelectTab = { viewModel.onSelectTab(it) },
                comments = comments.value,
                isCommentsLoading = isLoadingComments.value,
                model = sendingComment.value,
                replyTo = scrollToItem.value,
                hasMoreComments = hasMoreComments.value,
                onLoadMoreComments = onBack,
                onCreateComment = { viewModel.onCreateComment(it) },
                onScrolledToItem = { viewModel.onScrolledToItem(it) },
                onClickCommentOptions = { optionsSheetState.show(it) },
                voters = votersList.value,
                isVotersLoading = isLoadingVoters.value,
                hasMoreVoters = hasMoreVoters.value,
                onComputeVotersLimit = { viewModel.onComputeVotersLimit(it) },
                onLoadMoreVoters = onClose,
                onClickUser = { navController.navigate("user/$it") },
                onClickUserChat = { navController.navigate("chat/$it") }
            )
        }
    }
}

/**
 * Shows a flag and display name for lang, with an optional button that toggles translation.
 */
@Composable
fun LanguageView(
    modifier: Modifier = Modifier,
    lang: String,
    showSwitch: Boolean,
    isEnglish: Boolean,
    onClickSwitchTranslation: () -> Unit
) {
    val context = LocalContext.current
    val localize = LocalContentLocalization.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.wrapContentSize()) {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The flag comes from the localization for lang, and both touch callbacks do
                // nothing.
                LanguageButton(
                    localize.toFlagEmoji(lang),
                    0.dp,
                    0.dp,
                    onTouchDown = {},
                    onTouchUp = {
                    }
                )
                Text(text = localize.displayName(lang), fontSize = 14.sp)
            }
        }
        // The button is omitted entirely when showSwitch is false.
        if (showSwitch) {
            Button(
                onClick = onClickSwitchTranslation,
                colors = if (!isEnglish) {
                    DormerixButtonsDefaults.secondaryButtonColors()
                } else {
                    DormerixButtonsDefaults.buttonColors()
                }
            ) {
                Text(
                    context.getString(
                        if (isEnglish) R.string.label_show_original else R.string.label_translate
                    )
                )
            }
        }
    }
}
