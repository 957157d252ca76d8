/*
 * Wraps an optional GameStatsDto that stays null until assigned.
 */
package com.dormerix.app.repository.service.dto

class GameStatsContainerDto {
    var stats : GameStatsDto? = null
}
