/*
 * Pairs a score, which defaults to zero, with a final flag and a required list of top entries.
 */
package com.dormerix.app.model

import java.util.ArrayList

class GameStatsEntryModel(SCORE: Long = 0L, val isFinal: Boolean = false, val top: ArrayList<GameStatsTopModel>){
    @Suppress("unused")
    val score = SCORE
}
