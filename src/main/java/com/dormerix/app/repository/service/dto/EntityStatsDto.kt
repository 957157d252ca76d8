/*
 * Holds an entity's stats as twelve Long counts and seven Double ratios, plus an optional
 * String-keyed map of EntityStatsEntry.
 */
package com.dormerix.app.repository.service.dto

import com.dormerix.app.model.EntityStatsEntry
import java.util.HashMap

/**
 * As a data class, its equals, hashCode and copy cover every property; histo_by_date defaults to
 * null, so readers must null-check it.
 */
data class EntityStatsDto (
    val users : Long,
    val questions : Long,
    val memberships : Long,
    val enrollements : Long,
    val ideas : Long,
    val unique_ideas : Long,
    val votes : Long,
    val unique_votes : Long,
    val reads : Long,
    val readers : Long,
    val complete_reads : Long,
    val complete_readers : Long,
    val reach : Double,
    val activation : Double,
    val creativity : Double,
    val coverage : Double,
    val engagement : Double,
    val awareness : Double,
    val success : Double,
    val histo_by_date : HashMap<String, EntityStatsEntry>? = null,
)
