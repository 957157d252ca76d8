/*
 * One ranking entry: rank, score, since and last_date, plus a top list.
 */
package com.dormerix.app.repository.service.dto

class GameStatsEntryDto {
    var rank = 0
    var score : Long = 0
    var since: Long = 0
    var last_date: Long = 0
    var top = arrayListOf<GameStatsTopDto>()
}
