/*
 * One row of a top list, with an optional UserDto.
 */
package com.dormerix.app.repository.service.dto

class GameStatsTopDto {
    var rank = 0
    var score : Long = 0
    var user: UserDto? = null
    var last_date: Long = 0

}
