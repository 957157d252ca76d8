/*
 * Builds a statistics screen for the current entity: a header with the entity's picture, name and
 * four tab counters, a line graph of per-key values for the selected tab, and a leaderboard with
 * period chips. EntityGameStatsScreen gets its view model from Koin, collects its flows and hands
 * plain values and callbacks to the stateless InternalEntityStatsScreen. Tab and period choices go
 * back to the view model through onSelectTab and onSelectSince, and the view model's new state
 * flows back down on the next recomposition. User taps and closing go through the NavController.
 */
package com.dormerix.app.ui.stats

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dormerix.app.R
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.model.EntityDataByDate
import com.dormerix.app.model.GameStatsEntryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalEntity
import com.dormerix.app.ui.LocalUser
import com.dormerix.app.ui.createstory.EditStoryDefaults
import com.dormerix.app.ui.empty.EmptyScreen
import com.dormerix.app.ui.entity.EntityStatItem
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.SmallUser
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.DormerixBottomBar
import com.dormerix.app.ui.shared.drawPicto
import com.dormerix.app.ui.theme.ActiveColor
import com.dormerix.app.ui.theme.InactiveColor
import com.dormerix.app.ui.theme.SmallPictoSize
import com.dormerix.app.ui.theme.DormerixTheme
import com.dormerix.app.ui.theme.topbarTitle
import org.koin.compose.viewmodel.koinViewModel

/**
 * Entry point that wires view model state and navigation into the stateless screen; tab is the tab
 * requested by the caller and may be null.
 */
@Composable
fun EntityGameStatsScreen(
    navController: NavController,
    tab: GameStatsTab?
) {

    val viewModel = koinViewModel<EntityStatsViewModel>()
    // Each collectAsState subscribes to one view model flow, and any new emission recomposes this
    // function and passes the fresh value down.
    val currentSince by viewModel.since.collectAsState()
    val isLoadingTop by viewModel.isLoadingTop.collectAsState()
    val topUsers by viewModel.topUsers.collectAsState()
    val currentTab by viewModel.currentTab.collectAsState()
    val entityDataByDate by viewModel.entityDataByDate.collectAsState()

    // Keyed on Unit, so launch runs once when this screen enters composition; a later change to
    // the tab argument does not call launch again.
    LaunchedEffect(key1 = Unit) {
        viewModel.launch(tab)
    }

    StatusBarColor(
        color = MaterialTheme.colorScheme.background,
        true
    )
    // The user callback builds a "user/<id>" route from the tapped model, and close pops this
    // screen off the back stack.
    InternalEntityStatsScreen(
        currentTab = currentTab,
        since = currentSince,
        date = entityDataByDate,
        isLoadingTop = isLoadingTop,
        topUsers = topUsers,
        onSelectTab = viewModel::onSelectTab,
        onSelectSince = viewModel::onSelectSince,
        onClickUser = { navController.navigate("user/${it.id}") },
        onClickClose = { navController.popBackStack() },
    )
}

/**
 * Stateless layout that draws only what it is given; it can be driven with fixed values because
 * all state and events come in as parameters.
 */
@Composable
fun InternalEntityStatsScreen(
    currentTab: GameStatsTab,
    date: EntityDataByDate?,
    since: GameStatsSince,
    isLoadingTop: Boolean,
    topUsers: GameStatsEntryModel?,
    onSelectTab: (GameStatsTab) -> Unit,
    onSelectSince: (GameStatsSince) -> Unit,
    onClickUser: (UserModel) -> Unit,
    onClickClose: () -> Unit
) {

    DormerixTheme {
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
            topBar = {
                EntityStatsHeader(
                    currentTab = currentTab,
                    onSelectTab = { onSelectTab(it) },
                )
            },
            bottomBar = {
                DormerixBottomBar(
                    text = stringResource(R.string.entity_date_best_title),
                    onClick = onClickClose
                )
            },
        ) { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .background(EditStoryDefaults.createGradientBrush()),
            ) {
                // The list has two items, the graph block first and the leaderboard block second,
                // each starting with a 16dp spacer.
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    item {
                        Spacer(Modifier.height(16.dp))
                        if (date != null) {
                            // The points are keyed on both date and currentTab, so switching tabs
                            // or receiving new data rebuilds the list. The block reads only plain
                            // captured values, so it computes once per key pair.
                            val points by remember(date, currentTab) {
                                derivedStateOf {
                                    val values = when (currentTab) {
                                        // Each tab picks one numeric field of every map value and
                                        // keeps the map's keys, so the four tabs share the same
                                        // keys with different counts.
                                        GameStatsTab.Invites -> date.mapValues { it.value.memberships }
                                        GameStatsTab.Votes -> date.mapValues { it.value.votes }
                                        GameStatsTab.Ideas -> date.mapValues { it.value.ideas }
                                        GameStatsTab.Reads -> date.mapValues { it.value.reads }
                                    }
                                    // Entries are sorted by their first component so the bars run
                                    // in order of that key. Building LineGraphPoint(index, day, count)
                                    // means the label of the last point is the largest key. For
                                    // example, {b=3, a=5} becomes [(0,a,5), (1,b,3)], and the title
                                    // uses "b".
                                    values.toList()
                                        .sortedBy { it.first }
                                        .mapIndexed { index, (day, count) -> LineGraphPoint(index, day, count.toInt()) }
                                }
                            }
                            // When the map has no entries, no title or graph is drawn and the item
                            // shows only its spacer.
                            if (!points.isNullOrEmpty()) {
                                val graphTitle = when (currentTab) {
                                    // The title is formatted with the label of the last point,
                                    // which is the largest key after sorting; a null label is
                                    // replaced with an empty string.
                                    GameStatsTab.Invites -> stringResource(R.string.game_stats_histo_invites, points.last().label ?: "")
                                    GameStatsTab.Votes -> stringResource(R.string.game_stats_histo_votes, points.last().label ?: "")
                                    GameStatsTab.Ideas -> stringResource(R.string.game_stats_histo_ideas, points.last().label ?: "")
                                    GameStatsTab.Reads -> stringResource(R.string.game_stats_histo_reads, points.last().label ?: "")
                                }
                                topbarTitle(
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                    text = graphTitle
                                )
                                // The graph sits on a rounded surface tinted with the inverse
                                // surface colour at 10% alpha, and the graph itself has a fixed
                                // height of 120dp.
                                Surface(
                                    modifier = Modifier.padding(8.dp),
                                    shape = RoundedCornerShape(24.dp),
                                    color = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.1f),
                                ) {
                                    LineGraph(
                                        modifier = Modifier
                                            .padding(8.dp)
                                            .fillMaxWidth()
                                            .height(120.dp),
                                        points = points
                                    )
                                }
                            }
                        }
                    }
                    // While the leaderboard is loading, a 150dp placeholder takes its place. When
                    // loading has finished and topUsers is still null, only the spacer is shown.
                    item {
                        Spacer(Modifier.height(16.dp))
                        if (isLoadingTop) {
                            LoadingScreen(
                                Modifier
                                    .height(150.dp)
                                    .fillMaxWidth()
                            )
                        } else if (topUsers != null) {
                            TopTen(
                                currentTab = currentTab,
                                since = since,
                                topUsers = topUsers,
                                onSelectSince = onSelectSince,
                                onClickUser = onClickUser
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Header with the entity's identity row, a row of four tappable counters and an animated underline
 * that follows the current tab.
 */
@Composable
fun EntityStatsHeader(
    currentTab: GameStatsTab,
    onSelectTab: (GameStatsTab) -> Unit
) {
    // The entity comes from a composition local, so this header shows whatever entity an ancestor
    // provides, not anything passed by the view model.
    val partner = LocalEntity.current
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val partnerPictoSize = Modifier.size(SmallPictoSize)
            drawPicto(
                partner.pictoSmall,
                modifier = partnerPictoSize,
                contentDescription = null,
                size = SmallPictoSize
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = partner.name ?: "",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        val density = LocalDensity.current
        // tabWidth stays at 0dp until the counter row has been measured, so the underline has no
        // width on the first frame.
        var tabWidth by remember { mutableStateOf(0.dp) }
        var selectedIndex by remember { mutableStateOf<Int?>(null) }
        // The target offset is the tab index times one tab width. For example, with a 90dp tab
        // width and index 2, the target is 180dp. animateDpAsState then slides between targets
        // instead of jumping.
        val xOffset by animateDpAsState(
            targetValue = (selectedIndex.intOrZero() * tabWidth.value).dp,
            label = "animation_xOffset"
        )

        // selectedIndex is set after composition and again whenever currentTab changes, from the
        // tab's position in GameStatsTab.entries. The underline lines up only if that declaration
        // order matches the order of the four counters in the row below.
        LaunchedEffect(key1 = currentTab) {
            selectedIndex = GameStatsTab.entries.indexOf(currentTab)
        }

        // Each tab width is the row width in pixels divided by the number of tabs, using integer
        // division. For example, 1081px / 4 gives 270px, which is 90dp at density 3; the leftover
        // pixel is dropped.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { size ->
                    tabWidth = with(density) { (size.width / GameStatsTab.entries.size).toDp() }
                },
            verticalAlignment = Alignment.Bottom
        ) {
            // Each counter is highlighted when its tab is current, shows the matching count from
            // the entity, and reports its own tab when tapped.
            EntityStatItem(
                currentTab == GameStatsTab.Invites,
                partner.membershipsCount,
                stringResource(R.string.drawer_menu_stat_members)
            ) { onSelectTab(GameStatsTab.Invites) }
            EntityStatItem(
                currentTab == GameStatsTab.Votes,
                partner.votesCount,
                stringResource(R.string.drawer_menu_stat_votes)
            ) { onSelectTab(GameStatsTab.Votes) }
            EntityStatItem(
                currentTab == GameStatsTab.Ideas,
                partner.ideasCount,
                stringResource(R.string.drawer_menu_stat_ideas)
            ) { onSelectTab(GameStatsTab.Ideas) }
            EntityStatItem(
                currentTab == GameStatsTab.Reads,
                partner.readsCount,
                stringResource(R.string.drawer_menu_stat_reads)
            ) { onSelectTab(GameStatsTab.Reads) }
        }
        // Track with an indicator sliding under the selected tab
        Box(
            modifier = Modifier
                .height(2.dp)
                .fillMaxWidth()
                .background(InactiveColor)
        ) {
            // Using the lambda form of offset reads xOffset during placement, so each animation
            // frame moves the bar without recomposing the header. The bar is one tab wide.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .offset { IntOffset(xOffset.roundToPx(), 0) }
                    .width(tabWidth)
                    .background(Color.Red)
            )
        }
    }
}

/**
 * Leaderboard for the current tab: a title, a row of period chips, then either an empty state or
 * the ranked rows.
 */
@Composable
fun TopTen(
    currentTab: GameStatsTab,
    since: GameStatsSince,
    topUsers: GameStatsEntryModel,
    onSelectSince: (GameStatsSince) -> Unit,
    onClickUser: (UserModel) -> Unit,
) {
    // The signed-in user is read here so they can be appended below the ranked list.
    val loginConfig = LocalUser.current
    val titleValue = when (currentTab) {
        GameStatsTab.Invites -> stringResource(R.string.game_stats_best_invites_title)
        GameStatsTab.Votes -> stringResource(R.string.game_stats_best_votes_title)
        GameStatsTab.Ideas -> stringResource(R.string.game_stats_best_ideas_title)
        GameStatsTab.Reads -> stringResource(R.string.game_stats_best_reads_title)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {

        topbarTitle(modifier = Modifier, text = titleValue)

        Row(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProvideTextStyle(MaterialTheme.typography.labelSmall) {
                // One chip is built per period entry, each with weight 1f so all chips share the
                // row equally. The chip matching since gets the active colour, bold text and the
                // inverse text colour.
                for (item in GameStatsSince.entries) {
                    Surface(
                        onClick = { onSelectSince(item) },
                        modifier = Modifier
                            .weight(1f)
                            .height(52.dp),
                        shape = RoundedCornerShape(24.dp),
                        color = if (item == since) ActiveColor else InactiveColor,
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(12.dp)
                                .align(Alignment.CenterVertically),
                            contentAlignment = Alignment.Center
                        ) {
                            // Periods are labelled by their position in the enum
                            val label = when (item.ordinal) {
                                // The when covers ordinals 0 to 3 and throws for any other, so
                                // adding a period to GameStatsSince needs a new branch here.
                                // Reordering the enum would also swap the labels.
                                0 -> stringResource(R.string.game_stats_since_days, 7)
                                1 -> stringResource(R.string.game_stats_since_days, 21)
                                2 -> stringResource(R.string.game_stats_since_a_year, 1)
                                3 -> stringResource(R.string.game_stats_since_years, 3)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            val fontWeight = if (item == since) FontWeight.Bold else FontWeight.Normal
                            val color = if (item == since) {
                                MaterialTheme.colorScheme.inverseOnSurface
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            }
                            Text(
                                text = label,
                                color = color,
                                fontWeight = fontWeight,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }

        // With no ranked entries, a 200dp empty state with a tab-specific picture is shown. In
        // that case the signed-in user's row is not appended either.
        if (topUsers.top.isEmpty()) {
            val emptyRes = when (currentTab) {
                GameStatsTab.Invites -> R.drawable.empty_invites
                GameStatsTab.Votes -> R.drawable.empty_votes
                GameStatsTab.Ideas -> R.drawable.empty_ideas
                GameStatsTab.Reads -> R.drawable.empty_reads
            }

            EmptyScreen(
                modifier = Modifier.height(200.dp),
                icon = emptyRes,
                message = stringResource(R.string.game_stats_leaderboard_empty)
            )
        } else {
            // The heading row uses the same 42dp and 72dp fixed widths as TopTenItem, so "user"
            // and "score" sit above their columns. The weighted spacer takes the space in between.
            Row(modifier = Modifier.fillMaxWidth()) {
                ProvideTextStyle(
                    MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    Box(modifier = Modifier.width(42.dp), contentAlignment = Alignment.Center) {}
                    Box {
                        Text(text = stringResource(R.string.game_stats_user))
                    }
                    Spacer(Modifier.weight(1f))
                    Box(modifier = Modifier.width(72.dp)) {
                        Text(text = stringResource(R.string.game_stats_score))
                    }
                }
            }

            // Entries whose user is null are skipped; return@forEach moves on to the next entry
            // instead of leaving TopTen.
            topUsers.top.forEach {
                val user = it.user ?: return@forEach
                TopTenItem(
                    rank = it.rank,
                    user = user,
                    score = it.score,
                    onClickUser = onClickUser
                )
            }

            // The current user is appended when not already ranked
            if (!topUsers.isFinal) {
                // A null rank leaves the position column blank, and the empty click handler means
                // tapping this row does not navigate. The score shown is the overall score from
                // topUsers, not one of the ranked entries.
                TopTenItem(
                    rank = null,
                    user = loginConfig,
                    score = topUsers.score,
                    onClickUser = {}
                )
            }
        }
    }
}

/**
 * One leaderboard row with a fixed-width rank column, a weighted user column and a fixed-width
 * score column.
 */
@Composable
fun TopTenItem(
    rank: Int?,
    user: UserModel,
    score: Long,
    onClickUser: (UserModel) -> Unit
) {
    // A locked user gets a 10% inverse-surface background and bold text, so that row stands out.
    // Everyone else gets a transparent background.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = if (user.locked) MaterialTheme.colorScheme.inverseSurface
                    .copy(alpha = 0.1f) else Color.Transparent,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp)),
    ) {
        ProvideTextStyle(
            MaterialTheme.typography.labelSmall.copy(
                fontWeight = if (user.locked) FontWeight.Bold else FontWeight.Normal
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(modifier = Modifier.width(42.dp), contentAlignment = Alignment.Center) {
                    if (rank != null) {
                        // Ranks are shown one higher than the stored value, so rank 0 is displayed
                        // as "#1".
                        Text(text = "#${rank + 1}")
                    }
                }
                Box(modifier = Modifier.weight(1f)) {
                    SmallUser(
                        model = user,
                        showName = true,
                        onClickUser = { it?.let(onClickUser) }
                    )
                }
                Box(modifier = Modifier.width(72.dp)) {
                    // The score is shown as the raw number with no grouping or formatting.
                    Text(text = score.toString())
                }
            }
        }
    }
}
