/*
 * Shows a dialog of statistics for one story: a rating ring, a completion ring, four count tiles
 * and an optional line graph for the tile the user picks. StoryStatsDialog gets a
 * StoryStatsViewModel, asks it to load stats for the story's id, collects its four flows and
 * passes them down. StoryStatsContent turns those values into layout, and StatsDataItem draws one
 * tile. Tapping a tile calls back into the view model's selectGraph. The view model is expected to
 * update graphType and graphData from that call, which recomposes the graph section.
 */
package com.dormerix.app.ui.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryStatsModel
import com.dormerix.app.ui.dialog.AlertPopup
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.AutoSizeTextString
import com.dormerix.app.ui.shared.CircularProgress
import com.dormerix.app.ui.shared.stringResource
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.ItemColor
import com.dormerix.app.ui.theme.ItemContentColor
import com.dormerix.app.ui.theme.SelectedItemColor
import com.dormerix.app.ui.theme.SelectedItemContentColor
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun StoryStatsDialog(displayStory: MutableState<StoryModel?>, onCloseDialog: () -> Unit) {


    // The story holder is both the open flag and the input, so clearing it on dismiss removes the
    // whole dialog and the view model lookup with it.
    if (displayStory.value != null) {

        // Each flow below is collected as Compose state, so any emission from the view model
        // recomposes the dialog with fresh values.
        val model = koinViewModel<StoryStatsViewModel>()

        val isLoading by model.isLoading.collectAsState()
        val stats by model.stats.collectAsState()
        val graphData by model.graphData.collectAsState()
        val graphType by model.graphType.collectAsState()

        // Keyed on Unit, this runs once when the dialog enters composition, not on each
        // recomposition. The !! holds because the check above has already confirmed the value is
        // non-null.
        LaunchedEffect(Unit) {
            model.loadStats(displayStory.value!!.id)
        }

        trackScreen("StoryStats")

        // The content lambda drops null graph selections, so selectGraph only ever receives a real
        // StoryStatsGraph.
        AlertPopup(
            title = stringResource(R.string.story_stats_title),
            buttonText = stringResource(R.string.window_close),
            padding = PaddingValues(16.dp),
            onDismissed = {
                displayStory.value = null
                onCloseDialog()
            },
            content = {
                StoryStatsContent(stats, graphType, graphData, isLoading, { it?.let(model::selectGraph) })
            },
        )
    }
}

@Composable
fun StoryStatsContent(stats: StoryStatsModel?,
                      graphType: StoryStatsGraph?,
                      graphData: StoryStatsGraphData?,
                      isLoading: Boolean,
                      onSelectGraphType: (StoryStatsGraph?) -> Unit) {

    // When stats is null nothing at all is drawn, not even the loading screen, so the popup body
    // stays empty until the first stats arrive.
    if (stats == null) return

    val context = LocalContext.current

    // Loading takes priority over stats: if stats exist but a new load is running, the spinner
    // replaces the whole body.
    if (isLoading) {
        LoadingScreen()

    } else {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Text(
                context.getString(R.string.story_stats_stats_title),
                modifier = Modifier.padding(16.dp).align(Alignment.Start),
                textAlign = TextAlign.Start,
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // CircularProgress is given stats.averageRating directly, with no scaling here, so
                // the value must already be in the range CircularProgress expects.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgress(
                        Modifier.size(52.dp),
                        stats.averageRating
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        context.getString(R.string.story_stats_reached_title),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }

                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgress(
                        Modifier.size(52.dp),
                        stats.completionRate
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        context.getString(R.string.story_stats_completed_title),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }

            HorizontalDivider()

            Text(
                context.getString(R.string.story_stats_graphs_title).toUpperCase(Locale.current),
                modifier = Modifier.padding(16.dp).align(Alignment.Start),
                textAlign = TextAlign.Start,
            )

            // Each tile applies weight(1f), so the four share the width left after padding and
            // three 8 dp gaps. For example, a 360 dp row minus 32 dp padding and 24 dp of gaps
            // leaves 304 dp, which gives 76 dp per tile.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Memberships graph
                StatsDataItem(
                    graph = StoryStatsGraph.Memberships,
                    value = stats.viewCount.toString(),
                    selected = graphType == StoryStatsGraph.Memberships,
                    onClick = onSelectGraphType
                )

                // Ideas graph
                StatsDataItem(
                    graph = StoryStatsGraph.Ideas,
                    value = stats.likeCount.toString(),
                    selected = graphType == StoryStatsGraph.Ideas,
                    onClick = onSelectGraphType
                )

                // Votes graph
                StatsDataItem(
                    graph = StoryStatsGraph.Votes,
                    value = stats.shareCount.toString(),
                    selected = graphType == StoryStatsGraph.Votes,
                    onClick = onSelectGraphType
                )

                // Reads graph
                StatsDataItem(
                    graph = StoryStatsGraph.Reads,
                    value = stats.commentCount.toString(),
                    selected = graphType == StoryStatsGraph.Reads,
                    onClick = onSelectGraphType
                )
            }

            // The graph header and box only appear once a graph type has been chosen. A null type
            // hides the section entirely.
            graphType?.let { type ->
                val title = when (type) {
                    StoryStatsGraph.Memberships -> R.string.story_stats_graph_memberships_title
                    StoryStatsGraph.Ideas -> R.string.story_stats_ideas_title
                    StoryStatsGraph.Votes -> R.string.story_stats_votes_title
                    StoryStatsGraph.Reads -> R.string.story_stats_reads_title
                }
                Text(
                    context.getString(title).toUpperCase(Locale.current),
                    modifier = Modifier.padding(16.dp).align(Alignment.Start),
                    textAlign = TextAlign.Start,
                )

                // The box keeps its fixed 120 dp height whether or not graphData is present, so
                // the header and the spacing below it do not move while points are missing.
                Box(
                    Modifier
                        .height(120.dp)
                        .fillMaxWidth()) {
                    // graphData is drawn as given without checking that it belongs to the selected
                    // type. Keeping the two consistent is left to the view model.
                    graphData?.let {
                        LineGraph(
                            modifier = Modifier.padding(8.dp).fillMaxSize(),
                            points = it.points
                        )
                    }
                }


                Spacer(Modifier.height(8.dp))
            }

        }
    }
}

@Composable
fun RowScope.StatsDataItem(graph: StoryStatsGraph, value: String, selected: Boolean, onClick: (StoryStatsGraph) -> Unit) {

    // The color is re-derived only when selected changes, because selected is the remember key.
    // Selected tiles use the selected content color for both the count and the label.
    val contentColor by remember(selected) {
        derivedStateOf {
            if (selected) SelectedItemContentColor else ItemContentColor
        }
    }
        
    // The lambda is cached per onClick instance, so Surface receives the same click object across
    // recompositions. Tapping passes this tile's graph, and a tile that is already selected is
    // reported again.
    val onClickClosure = remember(onClick) { { onClick(graph) } }

    Surface(
        onClick = onClickClosure,
        modifier = Modifier.weight(1f).height(64.dp),
        shape = RoundedCornerShape(24),
        color = if (selected) SelectedItemColor else ItemColor,
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label comes from the graph type, while the number shown above it is whatever the
            // caller passed as value.
            val labelText = when (graph) {
                StoryStatsGraph.Memberships -> stringResource(R.string.story_stats_memberships_title)
                StoryStatsGraph.Ideas -> stringResource(R.string.story_stats_ideas_title)
                StoryStatsGraph.Votes -> stringResource(R.string.story_stats_votes_title)
                StoryStatsGraph.Reads -> stringResource(R.string.story_stats_reads_title)
            }
            Text(
                value,
                color = contentColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge,
            )
            // maxLines = 1 keeps every label on one line, so all tiles share the same layout
            // inside the fixed 64 dp height.
            AutoSizeTextString(
                labelText,
                fontSize = MaterialTheme.typography.labelSmall.fontSize,
                color = contentColor,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
