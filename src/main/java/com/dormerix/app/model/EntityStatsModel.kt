/*
 * Carries the same twelve Long counters as EntityStatsEntry, adds seven Double values, and holds
 * an optional histoByDate that may be null.
 */
package com.dormerix.app.model

data class EntityStatsModel(
    val users: Long,
    val questions: Long,
    val memberships: Long,
    val enrollements: Long,
    val ideas: Long,
    val unique_ideas: Long,
    val votes: Long,
    val unique_votes: Long,
    val reads: Long,
    val readers: Long,
    val complete_reads: Long,
    val complete_readers: Long,
    val reach: Double,
    val activation: Double,
    val creativity: Double,
    val coverage: Double,
    val engagement: Double,
    val awareness: Double,
    val success: Double,
    val histoByDate: EntityDataByDate?,
)
