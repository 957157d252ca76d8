/*
 * Contract for loading entity and game statistics, each returned as a Result.
 */
package com.dormerix.app.repository

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.EntityStatsModel
import com.dormerix.app.model.GameStatsModel

@KeepForKoin
interface StatsRepository {
    fun loadEntityStats(): Result<EntityStatsModel>
    fun loadGameStats(): Result<GameStatsModel>
}
