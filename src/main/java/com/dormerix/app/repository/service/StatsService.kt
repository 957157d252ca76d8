/*
 * Declares Retrofit calls for the current user's entity stats and game stats.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.EntityStatsDto
import com.dormerix.app.repository.service.dto.GameStatsContainerDto
import retrofit2.Call
import retrofit2.http.GET

@KeepForKoin
interface StatsService {

    /**
     * The period is fixed in the path literal, so this call always asks for day stats.
     */
    @GET("/users/entity_stats.json?period=day")
    fun loadEntityStats(): Call<EntityStatsDto>

    @GET("/users/game_stats.json")
    fun loadGameStatsSync(): Call<GameStatsContainerDto>

}
