/*
 * Mutable ranking row where score and rank start at zero and user starts null.
 */
package com.dormerix.app.model

@Suppress("unused")
class GameStatsTopModel{
    var score = 0L
    var rank = 0
    var user: UserModel? = null
}
