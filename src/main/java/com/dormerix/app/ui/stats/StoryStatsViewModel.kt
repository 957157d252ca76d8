/*
 * Loads a story's statistics from the repository and turns one chosen series into line-graph
 * points for the UI. loadStats clears the graph and fetches on a background coroutine. On success
 * it stores the stats on the main thread and then selects a graph; on failure it passes the
 * exception to the error manager. selectGraph reads the stored stats, so it yields data only after
 * a successful load. Observers see every result through the read-only StateFlows.
 */
package com.dormerix.app.ui.stats

import android.content.Context
import androidx.lifecycle.ViewModel
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.StoryStatsModel
import com.dormerix.app.repository.StoryRepository
import com.dormerix.app.util.formatDate
import com.dormerix.app.util.parseUtcDate
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@KeepForKoin
class StoryStatsViewModel(
    val appContext: Context,
    val storyRepository: StoryRepository,
    val errorManager: ErrorManager,
) : ViewModel() {

    private val _stats = MutableStateFlow<StoryStatsModel?>(null)
    val stats: StateFlow<StoryStatsModel?> = _stats.asStateFlow()

    private var _graphData = MutableStateFlow<StoryStatsGraphData?>(null)
    val graphData: StateFlow<StoryStatsGraphData?> = _graphData.asStateFlow()

    private var _graphType = MutableStateFlow<StoryStatsGraph?>(null)
    val graphType: StateFlow<StoryStatsGraph?> = _graphType.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later loads still run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun loadStats(storyId: String) {
        // Type and data are cleared before the fetch starts, so observers see no graph from the
        // previous story while loading.
        _isLoading.value = true
        _graphType.value = null
        _graphData.value = null

        scope.launch {
            withContext(Dispatchers.IO) {
                val result = storyRepository.loadStoryStats(storyId)
                if (result.isSuccess) {
                    result.getOrNull()?.let {
                        val stats = it
                        // _stats must be set before selectGraph, because selectGraph reads
                        // _stats.value to build the points.
                        withContext(Dispatchers.Main) {
                            _stats.value = stats
                            _isLoading.value = false
                            // Show Votes graph by default
                            selectGraph(StoryStatsGraph.Votes)
                        }
                    }
                } else {
                    // Failure clears the loading flag and passes the exception, possibly null, to
                    // the error manager, while _stats keeps its previous value.
                    _isLoading.value = false
                    errorManager.handleError(error = result.exceptionOrNull())
                }
            }
        }
    }

    fun selectGraph(type: StoryStatsGraph) {
        _graphType.value = type
        // Clearing data first means an early return leaves null data rather than the previous
        // graph's points.
        _graphData.value = null

        // Each graph reads the series the repository stored for it (memberships in viewsByDay,
        // ideas in likesByDay, votes in sharesByDay, reads in commentsByDay); with no stats loaded
        // the graph type stays set and the data stays null.
        val dataMap = when (type) {
            StoryStatsGraph.Memberships -> _stats.value?.viewsByDay
            StoryStatsGraph.Ideas -> _stats.value?.likesByDay
            StoryStatsGraph.Votes -> _stats.value?.sharesByDay
            StoryStatsGraph.Reads -> _stats.value?.commentsByDay
        } as Map<String, Long>? ?: return

        // Entries are sorted by their key strings, not by parsed dates; with keys "b" and "a", "a"
        // gets index 0.
        val sorted = dataMap.entries
            .map { it.key to it.value }
            .sortedBy { it.first }

        // Earliest date among the points
        var firstDate: Date? = null
        val points = sorted.mapIndexed { index, (dateStr, value) ->
            val d = dateStr.parseUtcDate()
            if (firstDate == null || d.before(firstDate)) firstDate = d
            LineGraphPoint(
                index = index,
                label = d.formatDate(),
                value = value.toInt(),
            )
        }

        // minDate is null only when the map is empty, which gives an empty point list.
        _graphData.value = StoryStatsGraphData(
            points = points,
            minDate = firstDate,
        )
    }
}
