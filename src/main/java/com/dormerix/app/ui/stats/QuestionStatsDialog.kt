/*
 * Shows a popup of statistics for the question held in a shared mutable state: three circular rate
 * indicators, four tappable count tiles and a line graph for the selected tile.
 * QuestionStatsDialog gets a view model from Koin, asks it to load stats for the question's id,
 * collects four of its flows and hands their current values to QuestionStatsContent.
 * QuestionStatsContent keeps no state of its own and reports tile taps back through
 * onSelectGraphType, which the dialog routes to the view model's selectGraph. StatsDataItem draws
 * one tile inside a Row and picks its colours from whether it is the selected graph.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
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
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.QuestionStatsModel
import com.dormerix.app.ui.dialog.AlertPopup
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.AutoSizeTextString
import com.dormerix.app.ui.shared.CircularProgress
import com.dormerix.app.ui.shared.stringResource
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.Clear01
import com.dormerix.app.ui.theme.Clear02
import com.dormerix.app.ui.theme.ExtraColor02
import com.dormerix.app.ui.theme.PrimaryColorDark
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun QuestionStatsDialog(
    displayQuestion: MutableState<QuestionModel?>,
    onCloseDialog: () -> Unit
) {
    // The whole dialog, view model lookup included, is composed only while displayQuestion holds a
    // question, so setting it to null is what makes the popup disappear.
    if (displayQuestion.value != null) {
        val viewModel: QuestionStatsViewModel = koinViewModel()

        // Each collectAsState turns a view model flow into Compose state, so every new emission
        // recomposes this block and the content receives fresh values.
        val isLoading by viewModel.isLoading.collectAsState()
        val model by viewModel.stats.collectAsState()
        val graphData by viewModel.graphData.collectAsState()
        val graph by viewModel.graphType.collectAsState()

        // Keyed on Unit, the effect runs once per entry into composition; if displayQuestion
        // switches straight from one question to another without passing through null, the key is
        // unchanged and loadStats is not called again for the new id.
        LaunchedEffect(Unit) {
            viewModel.loadStats(questionId = displayQuestion.value!!.id)
        }

        trackScreen(name = "QuestionStats")

        // Dismissing first clears the shared question state and only then calls onCloseDialog, so
        // the caller's callback runs after the dialog has been marked closed.
        AlertPopup(
            title = stringResource(R.string.screen_question_statistics_title),
            buttonText = stringResource(R.string.general_close),
            padding = PaddingValues(16.dp),
            onDismissed = {
                displayQuestion.value = null
                onCloseDialog()
            }
        ) {
            // Graph selection flows one way: a tile tap goes to selectGraph, the view model
            // updates graphType and graphData, and the new values come back into this call on
            // recomposition.
            QuestionStatsContent(
                graph = graph,
                model = model,
                graphData = graphData,
                isLoading = isLoading,
                onSelectGraphType = { selectedGraph ->
                    viewModel.selectGraph(selectedGraph)
                }
            )
        }
    }
}

@Composable
fun QuestionStatsContent(
    model: QuestionStatsModel?,
    graph: QuestionStatsGraph?,
    graphData: QuestionStatsGraphData?,
    isLoading: Boolean,
    onSelectGraphType: (questionStatsGraph: QuestionStatsGraph) -> Unit
) {
    // The stats model is checked before the loading flag, so while model is still null nothing is
    // drawn even if isLoading is true; for example model = null and isLoading = true leaves the
    // popup body empty rather than showing LoadingScreen.
    if (model == null) {
        return
    }

    val context = LocalContext.current

    // Once a model exists, a loading state replaces all of the content, including any graph that
    // was already on screen.
    if (isLoading) {
        LoadingScreen()
        return
    }

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // TITLE + PROGRESSES
        Text(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.Start),
            text = context.getString(R.string.screen_question_stats_graphs_subtitle),
            textAlign = TextAlign.Start
        )
        // The three rates always appear in the order support, agreement, opposition, spread evenly
        // by SpaceAround, with each value passed unchanged to CircularProgress.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgress(
                    modifier = Modifier.requiredSize(52.dp),
                    progress = model.supportRate
                )
                Spacer(modifier = Modifier.requiredHeight(8.dp))
                Text(
                    text = context.getString(R.string.screen_question_stats_support_rate),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgress(
                    modifier = Modifier.requiredSize(52.dp),
                    progress = model.agreementRate
                )
                Spacer(modifier = Modifier.requiredHeight(8.dp))
                Text(
                    text = context.getString(R.string.screen_question_stats_agreement_rate),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgress(
                    modifier = Modifier.requiredSize(52.dp),
                    progress = model.opposedRate
                )
                Spacer(modifier = Modifier.requiredHeight(8.dp))
                Text(
                    text = context.getString(R.string.screen_question_stats_opposition_rate),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        HorizontalDivider()
        // TODAY'S DATA
        Text(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.Start),
            text = context.getString(R.string.screen_question_stats_today).capitalize(Locale.current),
            textAlign = TextAlign.Start
        )
        // Each tile gets weight 1f, so the four share the row width equally after the 8dp gaps.
        // The shown count for each tile comes from the model field passed here: Ideas shows
        // totalCount, Votes votedCount, UniqueIdeas answeredCount and UniqueVotes skippedCount.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A tile is selected when its graph equals the current graph, and since graph is a
            // single value at most one tile is highlighted; with graph null none is.
            StatsDataItem(
                graph = QuestionStatsGraph.Ideas,
                value = model.totalCount.toString(),
                selected = graph == QuestionStatsGraph.Ideas,
                onSelect = onSelectGraphType
            )
            StatsDataItem(
                graph = QuestionStatsGraph.Votes,
                value = model.votedCount.toString(),
                selected = graph == QuestionStatsGraph.Votes,
                onSelect = onSelectGraphType
            )
            StatsDataItem(
                graph = QuestionStatsGraph.UniqueIdeas,
                value = model.answeredCount.toString(),
                selected = graph == QuestionStatsGraph.UniqueIdeas,
                onSelect = onSelectGraphType
            )
            StatsDataItem(
                graph = QuestionStatsGraph.UniqueVotes,
                value = model.skippedCount.toString(),
                selected = graph == QuestionStatsGraph.UniqueVotes,
                onSelect = onSelectGraphType
            )
        }
        // The title and graph area appear only after a graph type has been chosen, so with graph
        // null the content ends at the tiles.
        if (graph != null) {

            // TITLE
            val title = when (graph) {
                QuestionStatsGraph.Ideas -> context.getString(R.string.screen_question_stats_graph_ideas).capitalize(Locale.current)
                QuestionStatsGraph.Votes -> context.getString(R.string.screen_question_stats_graph_votes).capitalize(Locale.current)
                QuestionStatsGraph.UniqueIdeas -> context.getString(R.string.screen_question_stats_graph_unique_ideas).capitalize(Locale.current)
                QuestionStatsGraph.UniqueVotes -> context.getString(R.string.screen_question_stats_graph_unique_votes).capitalize(Locale.current)
            }
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.Start),
                text = title,
                textAlign = TextAlign.Start
            )

            // GRAPH
            Box(
                modifier = Modifier
                    .requiredHeight(120.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The Box keeps its fixed 120dp height whether or not graphData has arrived, so
                // the section takes the same space before and after the points are available.
                if (graphData != null) {
                    LineGraph(
                        modifier = Modifier
                            .padding(8.dp)
                            .fillMaxSize(),
                        points = graphData.points
                    )
                }
            }
            // Trailing space below the graph, present only when the graph section itself is shown.
            Spacer(modifier = Modifier.requiredHeight(8.dp))
        }
    }
}

/**
 * Declared on RowScope because the tile relies on Modifier.weight, which is only available inside
 * a Row.
 */
@Composable
fun RowScope.StatsDataItem(
    graph: QuestionStatsGraph,
    value: String,
    selected: Boolean,
    onSelect: (questionStatsGraph: QuestionStatsGraph) -> Unit
) {
    // remember is keyed on selected, so the colour holder is rebuilt whenever the tile's selection
    // flips: Clear02 text on a selected tile, Clear01 otherwise.
    val foregroundColor = remember(selected) {
        derivedStateOf {
            if (selected) {
                Clear02
            } else {
                Clear01
            }
        }
    }
    // Background and text colours switch together on selected, pairing PrimaryColorDark with
    // Clear02 and ExtraColor02 with Clear01.
    Surface(
        modifier = Modifier
            .weight(1f)
            .requiredHeight(64.dp),
        shape = RoundedCornerShape(24.dp),
        color = if (selected) {
            PrimaryColorDark
        } else {
            ExtraColor02
        },
        onClick = {
            onSelect(graph)
        }
    ) {
        // Labels use the same string resources as the graph title but without capitalization.
        val label = when (graph) {
            QuestionStatsGraph.Ideas -> stringResource(R.string.screen_question_stats_graph_ideas)
            QuestionStatsGraph.Votes -> stringResource(R.string.screen_question_stats_graph_votes)
            QuestionStatsGraph.UniqueIdeas -> stringResource(R.string.screen_question_stats_graph_unique_ideas)
            QuestionStatsGraph.UniqueVotes -> stringResource(R.string.screen_question_stats_graph_unique_votes)
        }
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The count appears above its label in the larger labelLarge style, both tinted with
            // the same foreground colour.
            Text(
                text = value,
                textAlign = TextAlign.Center,
                color = foregroundColor.value,
                style = MaterialTheme.typography.labelLarge,
            )
            // The label is held to a single line, with its font size taken from the labelSmall
            // style.
            AutoSizeTextString(
                text = label,
                textAlign = TextAlign.Center,
                color = foregroundColor.value,
                fontSize = MaterialTheme.typography.labelSmall.fontSize,
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1
            )
        }
    }
}
