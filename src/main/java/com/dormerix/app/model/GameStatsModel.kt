/*
 * Holds four star-projected EnumMaps, each null until assigned, so readers must null-check and
 * cast.
 */
package com.dormerix.app.model

import java.util.EnumMap

class GameStatsModel{
    var statsByDate: EnumMap<*, *>? = null
    var usersByRole: EnumMap<*, *>? = null
    var votesByType: EnumMap<*, *>? = null
    var ideasByStatus: EnumMap<*, *>? = null
}
