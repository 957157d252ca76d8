/*
 * Holds four String-keyed maps of GameStatsEntryDto for enrollments, votes, ideas and story reads,
 * each starting empty and mutable.
 */
package com.dormerix.app.repository.service.dto

import java.util.HashMap

class GameStatsDto {
    var enrollments : HashMap<String, GameStatsEntryDto> = HashMap()
    var votes : HashMap<String, GameStatsEntryDto> = HashMap()
    var ideas : HashMap<String, GameStatsEntryDto> = HashMap()
    var story_reads : HashMap<String, GameStatsEntryDto> = HashMap()
}
