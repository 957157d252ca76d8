/*
 * Loads a question's statistics and exposes them as read-only state flows, along with the graph
 * kinds that have data and the points of the selected kind. loadStats fetches in the background,
 * hands failures to the error manager, then on the main thread publishes the stats, lists the
 * non-empty kinds and selects the first. selectGraph builds its points from the stats already
 * published, so it yields nothing before a load succeeds.
 */
package com.dormerix.app.ui.stats

import android.content.Context
import androidx.lifecycle.ViewModel
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.QuestionStatsModel
import com.dormerix.app.repository.QuestionRepository
import com.dormerix.app.util.formatDate
import com.dormerix.app.util.parseUtcDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

@KeepForKoin
class QuestionStatsViewModel(
    val appContext: Context,
    val questionRepository: QuestionRepository,
    val errorManager: ErrorManager
) : ViewModel() {
    /**
     * Null until a load succeeds.
     */
    private val _stats = MutableStateFlow<QuestionStatsModel?>(null)
    val stats = _stats.asStateFlow()

    private val _graphData = MutableStateFlow<QuestionStatsGraphData?>(null)
    val graphData = _graphData.asStateFlow()

    /**
     * Only kinds whose source map is non-empty, in the order loadStats adds them.
     */
    private val _graphTypes = MutableStateFlow<List<QuestionStatsGraph>>(emptyList())
    val graphTypes = _graphTypes.asStateFlow()

    private val _graphType = MutableStateFlow<QuestionStatsGraph?>(null)
    val graphType = _graphType.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * SupervisorJob keeps one failed load from cancelling other coroutines in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun loadStats(questionId: String) {
        // Set before the fetch starts; the failure branch and the main-thread block clear it.
        _isLoading.value = true
        scope.launch {
            withContext(Dispatchers.IO) {
                val result = questionRepository.loadQuestionStats(questionId)
                val exception = result.exceptionOrNull()
                if (exception != null) {
                    _isLoading.value = false
                    errorManager.handleError(error = exception)
                } else {
                    val questionStats = result.getOrNull() ?: return@withContext

                    // State updates and graph selection happen on the main thread
                    withContext(Dispatchers.Main) {
                        _stats.value = questionStats
                        _isLoading.value = false
                        val graphTypesList = mutableListOf<QuestionStatsGraph>()

                        // This order picks the default: with only countsByUser and ratesByOption
                        // filled, the list is Ideas, UniqueIdeas and Ideas is selected.
                        if (!questionStats.countsByOption.isNullOrEmpty()) {
                            graphTypesList.add(QuestionStatsGraph.Votes)
                        }

                        if (!questionStats.countsByUser.isNullOrEmpty()) {
                            graphTypesList.add(QuestionStatsGraph.Ideas)
                        }

                        if (!questionStats.ratesByUser.isNullOrEmpty()) {
                            graphTypesList.add(QuestionStatsGraph.UniqueVotes)
                        }

                        if (!questionStats.ratesByOption.isNullOrEmpty()) {
                            graphTypesList.add(QuestionStatsGraph.UniqueIdeas)
                        }

                        _graphTypes.value = graphTypesList.toList()
                        // With an empty list nothing is selected, so graphType and graphData keep
                        // their earlier values.
                        _graphTypes.value.firstOrNull()?.let {
                            selectGraph(it)
                        }
                    }
                }
            }
        }
    }

    fun selectGraph(type: QuestionStatsGraph) {
        _graphType.value = type
        // Cleared before the early returns, so missing stats or a missing map leave no stale
        // points.
        _graphData.value = null

        val stats = _stats.value ?: return
        val rawData = when (type) {
            QuestionStatsGraph.Votes -> stats.countsByOption
            QuestionStatsGraph.Ideas -> stats.countsByUser
            QuestionStatsGraph.UniqueVotes -> stats.ratesByUser
            QuestionStatsGraph.UniqueIdeas -> stats.ratesByOption
        } as Map<String, Long>? ?: return

        // Points follow the order of the key text, not of the parsed dates, and each index is the
        // position in that order.
        val sorted = rawData
            .map { (k, v) -> k to v }
            .sortedBy { (k, _) -> k }

        var minDate: Date? = null

        // minDate ends as the earliest parsed date, or null for an empty map, which still
        // publishes an empty point list.
        val points = sorted.mapIndexed { index, (k, v) ->
            val date = k.parseUtcDate()

            val currentMin = minDate
            if (currentMin == null || date.before(currentMin)) {
                minDate = date
            }

            // toInt keeps only the low 32 bits of the Long.
            LineGraphPoint(index = index, label = date.formatDate(), value = v.toInt())
        }

        _graphData.value = QuestionStatsGraphData(points.toList(), minDate)
    }
}
