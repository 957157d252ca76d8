/*
 * Backs the entity stats screen with two independent loads: a per-date histogram fetched on every
 * launch call, and game stats fetched once and cached in gameStats. The cached stats are never
 * refetched. Selecting a tab or a time range only reruns updateTops, which reads one map from the
 * cache keyed by the selected range and publishes that entry as topUsers. Both loads run on
 * Dispatchers.IO and report failures to errorManager instead of exposing them in state.
 */
package com.dormerix.app.ui.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.EntityDataByDate
import com.dormerix.app.model.GameStatsEntryModel
import com.dormerix.app.model.GameStatsModel
import com.dormerix.app.repository.StatsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@KeepForKoin
class EntityStatsViewModel(val repository: StatsRepository, val errorManager: ErrorManager): ViewModel() {
    private var _isLoadingTop = MutableStateFlow(false)
    val isLoadingTop = _isLoadingTop.asStateFlow()
    private var _topUsers = MutableStateFlow<GameStatsEntryModel?>(null)
    val topUsers = _topUsers.asStateFlow()
    private var _currentTab = MutableStateFlow(GameStatsTab.Invites)
    val currentTab = _currentTab.asStateFlow()
    private var _entityDataByDate = MutableStateFlow<EntityDataByDate?>(null)
    val entityDataByDate = _entityDataByDate.asStateFlow()
    private var _since = MutableStateFlow(GameStatsSince.Week)
    val since = _since.asStateFlow()

    private var gameStats: GameStatsModel? = null
    private var loadTopJob: Job? = null

    /**
     * Sets the tab before starting the loads, so the first updateTops after the game stats arrive
     * uses the requested tab; a null tab falls back to Invites.
     */
    fun launch(initialTab: GameStatsTab?) {
        _currentTab.value = initialTab ?: GameStatsTab.Invites
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.loadEntityStats()
            if (result.isFailure) {
                errorManager.handleError(error = result.exceptionOrNull())
            } else {
                // A successful result whose histoByDate is null publishes null, the same value the
                // screen sees before loading.
                _entityDataByDate.value = result.getOrNull()?.histoByDate
            }
        }
        loadTop()
    }

    fun onSelectTab(tab: GameStatsTab) {
        _currentTab.value = tab
        updateTops()
    }

    fun onSelectSince(since: GameStatsSince) {
        _since.value = since
        updateTops()
    }

    private fun loadTop() {
        // Game stats are fetched once per ViewModel. The job check skips a call made while a fetch
        // is still running, because completion clears loadTopJob.
        if (gameStats != null) return
        if (loadTopJob?.isCancelled == false) return
        _topUsers.value = null
        _isLoadingTop.value = true
        loadTopJob = viewModelScope.launch(Dispatchers.IO) {
            val result = repository.loadGameStats()
            if (result.isSuccess) {
                gameStats = result.getOrNull()
                updateTops()
            } else {
                errorManager.handleError(error = result.exceptionOrNull())
            }
            _isLoadingTop.value = false
        }.also { it.invokeOnCompletion { loadTopJob = null } }
    }

    private fun updateTops() {
        // Until game stats load, topUsers stays null. Example: tab Votes with range Week publishes
        // votesByType[Week], or null if that map or that key is missing.
        gameStats ?: run { _topUsers.value = null; return }
        val since = _since.value
        _topUsers.value = when (_currentTab.value) {
            GameStatsTab.Ideas ->  (gameStats!!.ideasByStatus as Map<GameStatsSince, GameStatsEntryModel>?)?.get(since)
            GameStatsTab.Invites -> (gameStats!!.usersByRole as Map<GameStatsSince, GameStatsEntryModel>?)?.get(since)
            GameStatsTab.Votes -> (gameStats!!.votesByType as Map<GameStatsSince, GameStatsEntryModel>?)?.get(since)
            GameStatsTab.Reads -> (gameStats!!.statsByDate as Map<GameStatsSince, GameStatsEntryModel>?)?.get(since)
        }
    }
}
