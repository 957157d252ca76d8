/*
 * Fetches statistics from the stats service with blocking calls and wraps the outcome in a Result;
 * any exception, including a failed response rejected by getBodyOrThrow, becomes Result.failure.
 * Entity stats are written to the database before being mapped and returned, while game stats are
 * not stored, only mapped with the current user id read from the database.
 */
package com.dormerix.app.repository

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.util.getCurrentUserId
import com.dormerix.app.database.util.updateEntityStats
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.model.EntityStatsModel
import com.dormerix.app.model.GameStatsModel
import com.dormerix.app.repository.service.StatsService
import com.dormerix.app.repository.util.getBodyOrThrow
import com.dormerix.app.repository.util.toEntityStatsModel
import com.dormerix.app.repository.util.toGameStatsModel

class StatsRepositoryImpl(
    private val statsService: StatsService,
    private val database: DormerixDatabase
) : StatsRepository {

    override fun loadEntityStats(): Result<EntityStatsModel> {
        return try {
            val response = statsService.loadEntityStats().execute().getBodyOrThrow()
            // The database write comes before mapping, so a failure while writing returns a
            // failure and no stats.
            database.updateEntityStats(response)
            Result.success(response.toEntityStatsModel())
        } catch (ignore: Exception) {
            Result.failure(ignore)
        }
    }

    override fun loadGameStats(): Result<GameStatsModel> {
        return try {
            val response = statsService.loadGameStatsSync().execute().getBodyOrThrow()
            // A response without stats fails the call, because checkNotNull throws and the catch
            // below returns that exception as the failure.
            val stats = checkNotNull(response.stats) { BaseException() }
            val currentUserId = database.getCurrentUserId()
            Result.success(stats.toGameStatsModel(currentUserId))
        } catch (ignore: Exception) {
            Result.failure(ignore)
        }
    }
}
