package com.dormerix.app.repository

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.model.EntityStats
import com.dormerix.app.repository.model.GameStats

/**
 * Kept so dependency injection can resolve it by type.
 */
@KeepForKoin
interface StatsRepository {
    /**
     * Returns failure instead of throwing on network or parsing errors.
     */
    fun loadEntityStats(): Result<EntityStats>
    fun loadGameStats(): Result<GameStats>
}
